/*
 * Posted runnable that redraws the FindOut screen through updateDisplay.
 */
package com.midevex.teachingparrot;

final class FindOutUpdateTask implements Runnable {
	final FindOutActivity activity;

	FindOutUpdateTask(final FindOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.updateDisplay();
	}
}// class ends
