/*
 * Gives empty defaults for all three Animation.AnimationListener callbacks, so an anonymous
 * subclass can implement just one and ignore the other two.
 */
package com.midevex.teachingparrot;

import android.view.animation.Animation;

/**
 * An animation listener that does nothing; subclasses override the events they need.
 */
abstract class BaseAnimationListener implements Animation.AnimationListener {

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
