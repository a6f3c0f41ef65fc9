/*
 * Holds the colors screen and calls its buy() on each tap, following the same pattern as the other
 * screens' buy listeners.
 */
package com.midevex.teachingparrot;

import android.view.View;

/**
 * Forwards a click on the buy button to ColorsLearnActivity.buy().
 */
final class ColorsBuyClickListener implements View.OnClickListener {
	final ColorsLearnActivity activity;

	ColorsBuyClickListener(final ColorsLearnActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Any exception from buy() is swallowed, so a failed purchase never escapes the click.
		try {
			activity.buy();
		} catch (Exception e) {

		}
	}
}// class ends
