/*
 * Starts the quiz screen: the tap plays the click, sets Constants.mode to TESTING, launches
 * FindOutActivity whatever the category, then dismisses the menu.
 */
package com.midevex.teachingparrot;

import android.content.Intent;

final class AnimalsTestClickListener implements android.view.View.OnClickListener {
    final com.midevex.teachingparrot.AnimalsButtonListener menu;

    AnimalsTestClickListener(com.midevex.teachingparrot.AnimalsButtonListener menu) {
        super();
        this.menu = menu;
    }

    @Override
    public final void onClick(android.view.View v) {
        menu.activity.clickSound.start();
        
        // Written before startActivity, so the global already holds TESTING when the launch is
        // requested; the category stays as the menu left it.
        Constants.mode = PlayMode.TESTING;
        Intent intent = new Intent(menu.activity, FindOutActivity.class);
		menu.activity.startActivity(intent);

 		menu.activity.dialog.dismiss();
 		
    }
}
