/*
 * Click handler that plays the click sound, stores LEVEL2 in the static Constants.currentLevel,
 * starts AddSubActivity and dismisses the dialog. The stored level is its only difference from
 * StartLevel1Listener.
 */
package com.midevex.teachingparrot;

import android.content.Intent;
import android.view.View;

final class StartLevel2Listener implements View.OnClickListener {

    private final SubtractionDialogClickListener parent;

    StartLevel2Listener(SubtractionDialogClickListener listener)
    {
        parent = listener;
    }

    public final void onClick(View view)
    {
      parent.activity.clickSound.start();
      Constants.currentLevel = Level.LEVEL2;
      Intent startIntent = new Intent(parent.activity, AddSubActivity.class);
      parent.activity.startActivity(startIntent);
      parent.activity.dialog.dismiss();
    }
}
