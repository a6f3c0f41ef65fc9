package com.midevex.teachingparrot;

/**
 * Wraps enableInput so it can be posted to a handler.
 */
final class AddSubUpdateRunnable implements Runnable {
	
	final AddSubActivity activity;
	AddSubUpdateRunnable(AddSubActivity addSubActivity) {
	activity = addSubActivity;
}
public final void run() {
       activity.enableInput();
}
}
