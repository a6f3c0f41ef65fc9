/*
 * Test button of the category dialog. It plays the click, switches the shared mode to TESTING,
 * opens FindOutActivity and closes the dialog.
 */
package com.midevex.teachingparrot;

import android.content.Intent;
import android.view.View;

final class ColorsCategoryTestListener implements View.OnClickListener {
	final ColorsCategoryClickListener owner;
	ColorsCategoryTestListener(ColorsCategoryClickListener listener) {
	owner = listener;
	}
	
	/**
	 * Every category goes to FindOutActivity with mode TESTING; only Constants.category differs.
	 */
	public final void onClick(View v) {
		owner.activity.clickSound.start();
		// Set before startActivity, so the shared state already reads TESTING when the quiz screen
		// starts.
		Constants.mode = PlayMode.TESTING;
		Intent intent = new Intent(owner.activity, FindOutActivity.class);
		owner.activity.startActivity(intent);
		owner.activity.dialog.dismiss();
	}

}
