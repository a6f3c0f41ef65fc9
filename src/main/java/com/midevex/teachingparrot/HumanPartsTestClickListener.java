/*
 * Starts the quiz screen: the tap plays the click, sets Constants.mode to TESTING, launches
 * FindOutActivity for any category, then dismisses the menu dialog.
 */
package com.midevex.teachingparrot;

import android.content.Intent;

final class HumanPartsTestClickListener implements android.view.View.OnClickListener {
    final com.midevex.teachingparrot.HumanPartsButtonListener menu;

    HumanPartsTestClickListener(com.midevex.teachingparrot.HumanPartsButtonListener menu) {
        super();
        this.menu = menu;
    }

    @Override
    public final void onClick(android.view.View v) {
        menu.activity.clickSound.start();
        
        // Set before startActivity so the global already holds TESTING when the launch is
        // requested; the category is left as the menu set it.
        Constants.mode = PlayMode.TESTING;
        Intent intent = new Intent(menu.activity, FindOutActivity.class);
		menu.activity.startActivity(intent);
 		menu.activity.dialog.dismiss();
 		
    }
}
