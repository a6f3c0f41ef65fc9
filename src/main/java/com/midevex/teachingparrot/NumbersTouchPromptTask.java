/*
 * Posted runnable that speaks the "Touch on Screen" prompt.
 */
package com.midevex.teachingparrot;

final class NumbersTouchPromptTask implements Runnable {

	final LearningNumbersActivity activity;

	NumbersTouchPromptTask(final LearningNumbersActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.speechHelper.speak("Touch on Screen");
	}
}// class ends
