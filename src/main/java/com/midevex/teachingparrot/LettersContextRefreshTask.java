package com.midevex.teachingparrot;

/**
 * Posted runnable that repeats the test.
 */
final class LettersContextRefreshTask implements Runnable {

	final LettersInContextActivity activity;

	LettersContextRefreshTask(final LettersInContextActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		LettersInContextActivity.unlockInput(activity);
	}
}// class ends
