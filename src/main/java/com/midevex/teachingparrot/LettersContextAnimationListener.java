/*
 * When an animation ends, passes the LettersInContext activity to its static loadNextWord to load
 * the next word.
 */
package com.midevex.teachingparrot;

import android.view.animation.Animation;

final class LettersContextAnimationListener extends BaseAnimationListener {
	final LettersInContextActivity activity;

	LettersContextAnimationListener(final LettersInContextActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		LettersInContextActivity.loadNextWord(activity);
	}
}// class ends
