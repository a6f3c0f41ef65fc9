/*
 * Opens the second app's link, at index 1 in MainActivity.appsdata.
 */
package com.midevex.teachingparrot;

final class SecondAppLinkClickListener extends AppLinkClickListener {

	SecondAppLinkClickListener(MainActivity activity) {
		super(activity, 1);
	}
}
