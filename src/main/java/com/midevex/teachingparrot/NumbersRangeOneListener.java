/*
 * Selects range 1 and shows its first number, 1; NumbersNextListener then steps from there.
 */
package com.midevex.teachingparrot;

import android.view.View;

final class NumbersRangeOneListener implements View.OnClickListener {
	final LearningNumbersActivity activity;

	NumbersRangeOneListener(final LearningNumbersActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.rangeIndex = 1;
		activity.currentNumber = 1;
		activity.showNextNumber();
	}
}// class ends
