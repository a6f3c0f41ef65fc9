/*
 * Next click handler for the letters screen. It moves to the next letter and shows it, restarting
 * background sound if it has stopped, and swallows any exception.
 */
package com.midevex.teachingparrot;

import android.view.View;

final class LettersNextClickListener implements View.OnClickListener {

	final LettersLearningActivity activity;

	LettersNextClickListener(final LettersLearningActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		try {

			// Only one tap acts until inputEnabled is set again.
			if (activity.inputEnabled) {
				activity.inputEnabled = false;

				// The index runs from 0 to 25, so tapping at 25 wraps back to 0.
				if (activity.currentIndex < 25) {
					activity.currentIndex++;
				} else
					activity.currentIndex = 0;

				activity.showCurrentLetter();

				if (!activity.isPlaying()) {
					activity.startBackgroundSound();
				}
			}
		} catch (Exception e) {

		}
	}
}// class ends
