/*
 * Posted runnable that lets NumbersNextListener accept a Next tap again.
 */
package com.midevex.teachingparrot;

final class NumbersEnableTask implements Runnable {
	final LearningNumbersActivity activity;

	NumbersEnableTask(final LearningNumbersActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.enabled = true;

	}
}// class ends
