/*
 * Closes the animals menu: the tap plays the activity's current click player and dismisses the
 * dialog held in activity.dialog, and it changes nothing else.
 */
package com.midevex.teachingparrot;

final class AnimalsCloseClickListener implements android.view.View.OnClickListener {
    final com.midevex.teachingparrot.AnimalsButtonListener menu;

    AnimalsCloseClickListener(com.midevex.teachingparrot.AnimalsButtonListener menu) {
        super();
        this.menu = menu;
    }

    @Override
    public final void onClick(android.view.View v) {
        menu.activity.clickSound.start();
        menu.activity.dialog.dismiss();
    }
}
