/*
 * Calls updateDisplay on the FindOut screen each time an animation it listens to ends.
 */
package com.midevex.teachingparrot;

import android.view.animation.Animation;

final class FindOutAnimationListener extends BaseAnimationListener {
	final FindOutActivity activity;

	FindOutAnimationListener(final FindOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		activity.updateDisplay();
	}
}// class ends
