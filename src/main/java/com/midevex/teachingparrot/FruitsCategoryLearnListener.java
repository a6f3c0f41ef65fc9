/*
 * Works the same way as the colors dialog's learn button, but for the dialog of
 * FruitsCategoryClickListener. The shared Constants.category picks the screen, and the shared mode
 * is set to LEARNING before that screen starts. The click sound, the context and the dialog all
 * come from the menu's activity.
 */
package com.midevex.teachingparrot;

import android.content.Intent;

/**
 * Launches the learn screen for the current category from the category dialog, then closes that
 * dialog.
 */
final class FruitsCategoryLearnListener implements android.view.View.OnClickListener {
    /**
     * The dialog's owner. onClick reaches the click sound, the context for each Intent and the
     * dialog through its activity.
     */
    final com.midevex.teachingparrot.FruitsCategoryClickListener menu;

    FruitsCategoryLearnListener(com.midevex.teachingparrot.FruitsCategoryClickListener menu) {
        super();
        this.menu = menu;
    }

    @Override
    public final void onClick(android.view.View v) {
        menu.activity.clickSound.start();
        // Stays null when the category matches none of the five branches.
        Intent intent = null;
        
        // ANIMALS and HUMANPARTS both open AnimalsLearnActivity, and SHAPES and FRUITS both open
        // ShapesLearnActivity. Any other category starts nothing and leaves mode unchanged.
        if (Constants.category == LessonTopic.ANIMALS){
        	Constants.mode = PlayMode.LEARNING;
        	intent = new Intent(menu.activity, AnimalsLearnActivity.class);
        	menu.activity.startActivity(intent);
        }else if(Constants.category == LessonTopic.HUMANPARTS){
        	Constants.mode = PlayMode.LEARNING;
        	intent = new Intent(menu.activity, AnimalsLearnActivity.class);
        	menu.activity.startActivity(intent);
        }else if(Constants.category == LessonTopic.SHAPES){
        	Constants.mode = PlayMode.LEARNING;
	    	intent = new Intent(menu.activity, ShapesLearnActivity.class);
	    	menu.activity.startActivity(intent);
        }else if(Constants.category == LessonTopic.FRUITS){
        	Constants.mode = PlayMode.LEARNING;
	    	intent = new Intent(menu.activity, ShapesLearnActivity.class);
	    	menu.activity.startActivity(intent);
        }else if(Constants.category == LessonTopic.COLORS){
        	// COLORS opens its own screen, ColorsLearnActivity.
        	Constants.mode = PlayMode.LEARNING;
	    	intent = new Intent(menu.activity, ColorsLearnActivity.class);
	    	menu.activity.startActivity(intent);
        }
 		// This runs for every category, so the dialog closes even when nothing was launched.
 		menu.activity.dialog.dismiss();
    }
}
