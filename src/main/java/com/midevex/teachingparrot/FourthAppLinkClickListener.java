/*
 * Opens the fourth app's link, at index 3 in MainActivity.appsdata.
 */
package com.midevex.teachingparrot;

final class FourthAppLinkClickListener extends AppLinkClickListener {

	FourthAppLinkClickListener(MainActivity activity) {
		super(activity, 3);
	}
}
