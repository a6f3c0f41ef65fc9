/*
 * Close button of the category dialog owned by ColorsCategoryClickListener. It reaches the sound
 * and the dialog through the owner's activity.
 */
package com.midevex.teachingparrot;

import android.view.View;

final class ColorsCategoryCloseListener implements View.OnClickListener {
	final ColorsCategoryClickListener owner;
	ColorsCategoryCloseListener(ColorsCategoryClickListener listener) {
	owner = listener;
	}
	
	/**
	 * Plays the click and closes the dialog without starting anything.
	 */
	public void onClick(View v) {
		owner.activity.clickSound.start();
	owner.activity.dialog.dismiss();
	}
}
