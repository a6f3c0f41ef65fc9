/*
 * Speaks the current target word, then starts sliding the screen's views out, in that order.
 */
package com.midevex.teachingparrot;

final class LettersContextSpeakTask implements Runnable {

	final LettersInContextActivity activity;

	LettersContextSpeakTask(final LettersInContextActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.tts.speak(activity.targetWord);
		LettersInContextActivity.slideOutViews(activity);

	}
}// class ends
