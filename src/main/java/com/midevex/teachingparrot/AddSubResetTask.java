package com.midevex.teachingparrot;

/**
 * Posted runnable that lets the answer tiles take taps (enableInput).
 */
final class AddSubResetTask implements Runnable {

	final AddSubActivity activity;

	AddSubResetTask(final AddSubActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.enableInput();
	}
}// class ends
