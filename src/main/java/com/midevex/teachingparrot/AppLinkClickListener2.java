package com.midevex.teachingparrot;

final class AppLinkClickListener2 extends AppLinkClickListener1 {

	AppLinkClickListener2(MainActivity activity) {
		super(activity, 1);
	}
}
