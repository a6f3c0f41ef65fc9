/*
 * Updates one side of the letter screen and slides it off centre. Mode 1 writes the letter in
 * upper case and moves upperLetterView left by a third of the screen width. Mode 2 moves content
 * right by the same amount: under CAPLETTERS that content is the picture and word at currentIndex,
 * otherwise the lower-case letter. Other mode values change nothing. Because it touches views, it
 * has to run on the thread that owns them.
 */
package com.midevex.teachingparrot;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;

final class LetterDisplayUpdater implements Runnable {
	
	final LettersLearningActivity activity;
	private final String text;
	private final int mode;
	LetterDisplayUpdater(LettersLearningActivity lettersActivity, int displayMode, String letterText) {
		activity = lettersActivity;
		mode = displayMode;
		text = letterText;
	}
	
	public final void run() {
		if (mode == 1) {
			activity.upperLetterView.setText(text.toUpperCase());
		} else if (mode == 2) {
			if (Constants.letterCase == LetterCase.CAPLETTERS) {
				// The picture is first decoded at a third of the screen height, for example 426 px
				// square on a 1280 px screen. The block below replaces it.
				activity.bitmap = BitmapFactory.decodeResource(activity.getResources(), activity.letterImages.get(activity.currentIndex)); 
				activity.bitmap = Bitmap.createScaledBitmap(activity.bitmap, activity.screenHeight / 3, activity.screenHeight / 3, true);
				activity.letterImage.setImageBitmap(activity.bitmap);
				activity.letterWordView.setText(activity.wordNames.get(activity.currentIndex));
			} else {
				activity.lowerLetterView.setText(text.toLowerCase());
			}
		}
		if (mode == 1) {
			// An xTo of -screenWidth/3 moves the view 240 px left on a 720 px screen over 350 ms.
			// fillAfter keeps the view there after the animation ends.
			final TranslateAnimation animation = new TranslateAnimation(0,-(float)activity.screenWidth / 3, 0, 0); // new TranslateAnimation(xFrom,xTo, yFrom,yTo)
			animation.setDuration(350);  // animation duration
			animation.setFillAfter(true); 
			animation.setInterpolator(new AccelerateInterpolator());
			activity.upperLetterView.startAnimation(animation); 
		} else if (mode == 2) {
			final TranslateAnimation animation = new TranslateAnimation(0,(float)activity.screenWidth / 3, 0, 0); // new TranslateAnimation(xFrom,xTo, yFrom,yTo)
			animation.setDuration(350);  // animation duration
			animation.setFillAfter(true); 
			animation.setInterpolator(new AccelerateInterpolator());
			if (Constants.letterCase == LetterCase.CAPLETTERS) {
				activity.letterImage.setVisibility(View.VISIBLE);
				// The picture is decoded again at screenHeight / 2.5, which is 512 px square on a
				// 1280 px screen, and this larger bitmap is the one that slides.
				activity.bitmap = BitmapFactory.decodeResource(activity.getResources(), activity.letterImages.get(activity.currentIndex)); 
				activity.bitmap = Bitmap.createScaledBitmap(activity.bitmap, (int)(activity.screenHeight / 2.5f), (int)(activity.screenHeight / 2.5f), true);
				activity.letterImage.setImageBitmap(activity.bitmap);
				activity.letterImage.startAnimation(animation);
			} else {
				activity.lowerLetterView.startAnimation(animation);
			}
		}
	}
}
