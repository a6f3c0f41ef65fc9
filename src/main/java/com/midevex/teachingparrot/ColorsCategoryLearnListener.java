/*
 * Learn button of the category dialog. It reads the shared Constants.category, sets the shared
 * mode to LEARNING, opens the matching learning screen and then closes the dialog. The click
 * sound, the dialog and the context for each Intent all come from the owner's activity, so that
 * activity must be set before any click.
 */
package com.midevex.teachingparrot;

import android.content.Intent;
import android.view.View;

final class ColorsCategoryLearnListener implements View.OnClickListener {
	final ColorsCategoryClickListener owner;
	ColorsCategoryLearnListener(ColorsCategoryClickListener listener) {
	owner = listener;
	}
	
	/**
	 * ANIMALS and HUMANPARTS share AnimalsLearnActivity. SHAPES and FRUITS share
	 * ShapesLearnActivity. COLORS uses ColorsLearnActivity. Any other category starts nothing, but
	 * the dialog is still dismissed.
	 */
	public void onClick(View v) {
		owner.activity.clickSound.start();
		if (Constants.category == LessonTopic.ANIMALS) { 
			// Mode is set just before each launch, so a category that opens nothing leaves the
			// mode as it was.
			Constants.mode = PlayMode.LEARNING;
			Intent intent = new Intent(owner.activity, AnimalsLearnActivity.class);
			owner.activity.startActivity(intent);
			} else if (Constants.category == LessonTopic.HUMANPARTS) {
				Constants.mode = PlayMode.LEARNING;
				Intent intent = new Intent(owner.activity, AnimalsLearnActivity.class);
				owner.activity.startActivity(intent);
			} else if (Constants.category == LessonTopic.SHAPES) {
				Constants.mode = PlayMode.LEARNING;
				Intent intent = new Intent(owner.activity, ShapesLearnActivity.class);
				owner.activity.startActivity(intent);
			} else if (Constants.category == LessonTopic.FRUITS) {
				Constants.mode = PlayMode.LEARNING;
				Intent intent = new Intent(owner.activity, ShapesLearnActivity.class);
				owner.activity.startActivity(intent);
			} else if (Constants.category == LessonTopic.COLORS) {
				Constants.mode = PlayMode.LEARNING;
				Intent intent = new Intent(owner.activity, ColorsLearnActivity.class);
				owner.activity.startActivity(intent);
			}
		owner.activity.dialog.dismiss();
	}

}
