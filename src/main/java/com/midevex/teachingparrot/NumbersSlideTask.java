/*
 * Writes the current number into both number views, then slides them apart, the first to the left
 * and the second to the right.
 */
package com.midevex.teachingparrot;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;

final class NumbersSlideTask implements Runnable {

	final LearningNumbersActivity activity;

	NumbersSlideTask(final LearningNumbersActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Both views show the same value before they slide.
		activity.number1TextView.setText(String.valueOf(activity.currentNumber));
		activity.number2TextView.setText(String.valueOf(activity.currentNumber));
		// Animations
		TranslateAnimation hideLeftImageAnimation = new TranslateAnimation(
				0.0f, -(activity.screenWidth / 3.5f), 0.0f, 0.0f);
		// Each slide covers screenWidth / 3.5, about 308.6 px on a 1080-px screen, over 350 ms and
		// speeds up as it goes. fillAfter keeps the views at the end position.
		hideLeftImageAnimation.setDuration(350L);
		hideLeftImageAnimation.setFillAfter(true);
		hideLeftImageAnimation
				.setInterpolator(new AccelerateInterpolator());

		TranslateAnimation hideRightImageAnimation = new TranslateAnimation(
				0.0f, activity.screenWidth / 3.5f, 0.0f, 0.0f);
		hideRightImageAnimation.setDuration(350L);
		hideRightImageAnimation.setFillAfter(true);
		hideRightImageAnimation
				.setInterpolator(new AccelerateInterpolator());

		activity.number1TextView.startAnimation(hideLeftImageAnimation);
		activity.number2TextView
				.startAnimation(hideRightImageAnimation);
	}
}// class ends
