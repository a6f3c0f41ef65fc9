/*
 * Lets the static LettersInContextActivity.unlockInput call run later on a handler or view, bound
 * to the given screen.
 */
package com.midevex.teachingparrot;

/**
 * Posted runnable that unlocks input again.
 */
final class LettersContextUnlockTask implements Runnable {

	final LettersInContextActivity activity;

	LettersContextUnlockTask(final LettersInContextActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		LettersInContextActivity.unlockInput(activity);
	}
}// class ends
