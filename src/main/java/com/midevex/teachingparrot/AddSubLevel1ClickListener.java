/*
 * Starts the add/subtract lesson at level one. The tap plays the click, writes LEVEL1 to
 * Constants.currentLevel, launches AddSubActivity and then dismisses the menu dialog.
 */
package com.midevex.teachingparrot;

import android.content.Intent;

final class AddSubLevel1ClickListener implements android.view.View.OnClickListener {
    final com.midevex.teachingparrot.AddSubButtonListener menu;

    AddSubLevel1ClickListener(com.midevex.teachingparrot.AddSubButtonListener menu) {
        super();
        this.menu = menu;
    }

    @Override
    public final void onClick(android.view.View v) {
        menu.activity.clickSound.start();
        // Written before startActivity; this value is the only thing that differs from the
        // level-two listener.
        Constants.currentLevel = Level.LEVEL1;
    	Intent intent = new Intent(menu.activity, AddSubActivity.class);
	    menu.activity.startActivity(intent);

 		menu.activity.dialog.dismiss();
    }
}
