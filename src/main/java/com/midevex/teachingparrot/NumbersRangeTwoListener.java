/*
 * Selects range 2 and shows its first number, 21; NumbersNextListener then steps from there.
 */
package com.midevex.teachingparrot;

import android.view.View;

final class NumbersRangeTwoListener implements View.OnClickListener {
	final LearningNumbersActivity activity;

	NumbersRangeTwoListener(final LearningNumbersActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.rangeIndex = 2;
		activity.currentNumber = 21;
		activity.showNextNumber();

	}
}// class ends
