/*
 * Selects range 3 and shows its first number, 51; NumbersNextListener then steps from there.
 */
package com.midevex.teachingparrot;

import android.view.View;

final class NumbersRangeThreeListener implements View.OnClickListener {
	final LearningNumbersActivity activity;

	NumbersRangeThreeListener(final LearningNumbersActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.rangeIndex = 3;
		activity.currentNumber = 51;
		activity.showNextNumber();
	}
}// class ends
