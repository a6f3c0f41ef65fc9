/*
 * Posted runnable that moves the FindOut screen on to its next question.
 */
package com.midevex.teachingparrot;

final class FindOutRefreshTask implements Runnable {

	final FindOutActivity activity;

	FindOutRefreshTask(final FindOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.showNextQuestion();
	}
}// class ends
