package com.midevex.teachingparrot;

final class AppLinkClickListener4 extends AppLinkClickListener1 {

	AppLinkClickListener4(MainActivity activity) {
		super(activity, 3);
	}
}
