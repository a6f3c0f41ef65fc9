/*
 * Plays the click player made when the shapes dialog opened, then dismisses the dialog stored on
 * the activity.
 */
package com.midevex.teachingparrot;

import android.view.View;

final class ShapesCategoryCloseListener implements View.OnClickListener {
	final ShapesCategoryClickListener owner;
	ShapesCategoryCloseListener(ShapesCategoryClickListener listener) {
	owner = listener;
	}
	
	public void onClick(View v) {
		owner.activity.clickSound.start();
	owner.activity.dialog.dismiss();
	}
}
