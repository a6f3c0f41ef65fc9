/*
 * Buy click handler that calls buy() and swallows any exception, so a failure does not leave
 * onClick.
 */
package com.midevex.teachingparrot;

import android.view.View;

final class FindOutBuyClickListener implements View.OnClickListener {
	final FindOutActivity activity;

	FindOutBuyClickListener(final FindOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		try {
			activity.buy();
		} catch (Exception e) {

		}
	}
}// class ends
