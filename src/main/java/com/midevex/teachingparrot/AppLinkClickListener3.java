package com.midevex.teachingparrot;

final class AppLinkClickListener3 extends AppLinkClickListener1 {

	AppLinkClickListener3(MainActivity activity) {
		super(activity, 2);
	}
}
