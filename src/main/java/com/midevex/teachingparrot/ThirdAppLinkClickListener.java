/*
 * Builds an AppLinkClickListener for the given activity with the fixed argument 2.
 */
package com.midevex.teachingparrot;

final class ThirdAppLinkClickListener extends AppLinkClickListener {

	ThirdAppLinkClickListener(MainActivity activity) {
		super(activity, 2);
	}
}
