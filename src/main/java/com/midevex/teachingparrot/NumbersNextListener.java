/*
 * Next click handler for the numbers screen. It steps currentNumber within the selected range and
 * shows it.
 */
package com.midevex.teachingparrot;

import android.view.View;

final class NumbersNextListener implements View.OnClickListener {
	final LearningNumbersActivity activity;

	NumbersNextListener(final LearningNumbersActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

		// Blocks repeated taps until NumbersEnableTask sets enabled again.
		if (activity.enabled) {
			activity.enabled = false;
			// Range 1 runs from 1 to 20, range 2 from 21 to 50, and any other value from 51 to
			// 100. For example, 50 in range 2 wraps to 21.
			if (activity.rangeIndex == 1) {
				if (activity.currentNumber < 20)
					activity.currentNumber++;
				else
					activity.currentNumber = 1;

			} else if (activity.rangeIndex == 2) {
				if (activity.currentNumber < 50)
					activity.currentNumber++;
				else
					activity.currentNumber = 21;

			} else {
				if (activity.currentNumber < 100)
					activity.currentNumber++;
				else
					activity.currentNumber = 51;
			}

			activity.showNextNumber();
			// Restarts the background sound only if it is not already playing.
			if (!activity.isPlaying()) {
				activity.startBackgroundSound();
			}
		}
	}
}// class ends
