package com.midevex.teachingparrot;

import android.view.View;

final class CategoryCloseListener implements View.OnClickListener {
	final ColorsCategoryClickListener owner;
	CategoryCloseListener(ColorsCategoryClickListener listener) {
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
