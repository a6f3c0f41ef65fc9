/*
 * Delayed step that shows the second form of a letter and then starts the second narration step
 * with "little ".
 */
package com.midevex.teachingparrot;

import java.util.Locale;

final class LettersDisplayTask implements Runnable {
	final LettersLearningActivity activity;
	private final int expectedIndex;
	private final String letter;

	LettersDisplayTask(final LettersLearningActivity activity,
			final int expectedIndex, final String letter) {
		this.activity = activity;
		this.expectedIndex = expectedIndex;
		this.letter = letter;
	}

	@Override
	public final void run() {
		// If the learner moved to another letter before this ran, currentIndex differs and nothing
		// happens.
		if (expectedIndex == activity.currentIndex) {
			// Any mode other than CAPLETTERS, FINDLETTERS included, shows the letter in lower
			// case.
			if (Constants.letterCase == LetterCase.CAPLETTERS)
				activity.lowerLetterView.setText(letter.toUpperCase(Locale
						.getDefault()));
			else
				activity.lowerLetterView.setText(letter.toLowerCase(Locale
						.getDefault()));

			LettersLearningActivity.playSecondStep(activity, "little ");
		}
	}

}// class ends
