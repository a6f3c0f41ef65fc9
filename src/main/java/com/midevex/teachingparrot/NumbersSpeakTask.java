/*
 * Posted runnable that speaks the current number as plain digits.
 */
package com.midevex.teachingparrot;

final class NumbersSpeakTask implements Runnable {
	final LearningNumbersActivity activity;

	NumbersSpeakTask(final LearningNumbersActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.speechHelper.speak(String.valueOf(activity.currentNumber));

	}
}// class ends
