/*
 * Posted runnable that makes the letters-in-context screen load its next word through
 * loadNextWord.
 */
package com.midevex.teachingparrot;

final class LettersContextShowTask implements Runnable {

	final LettersInContextActivity activity;

	LettersContextShowTask(final LettersInContextActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		LettersInContextActivity.loadNextWord(activity);
	}
}// class ends
