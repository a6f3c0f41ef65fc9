/*
 * Test button for the FruitsCategoryClickListener dialog. It plays the click, opens the
 * FindOutActivity quiz for the current category and closes the dialog.
 */
package com.midevex.teachingparrot;

import android.content.Intent;

final class FruitsCategoryTestListener implements android.view.View.OnClickListener {
    /**
     * The owner whose activity provides the sound, the context and the dialog.
     */
    final com.midevex.teachingparrot.FruitsCategoryClickListener menu;

    FruitsCategoryTestListener(com.midevex.teachingparrot.FruitsCategoryClickListener menu) {
        super();
        this.menu = menu;
    }

    @Override
    public final void onClick(android.view.View v) {
        menu.activity.clickSound.start();
        
        // Mode is a shared static, so it is set to TESTING before FindOutActivity starts. This
        // holds for every category.
        Constants.mode = PlayMode.TESTING;
        Intent intent = new Intent(menu.activity, FindOutActivity.class);
		menu.activity.startActivity(intent);
 		menu.activity.dialog.dismiss();
 		
    }
}
