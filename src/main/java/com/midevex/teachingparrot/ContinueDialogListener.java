/*
 * Click handler that plays the click sound, clears the global timer flag, marks the activity's
 * animation as ready and dismisses its current dialog.
 */
package com.midevex.teachingparrot;

import android.view.View;

final class ContinueDialogListener implements View.OnClickListener {
    private final MainActivity activity;

    ContinueDialogListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public final void onClick(View view)
    {
        activity.clickSound.start();
        Constants.timerEnabled = false;
        activity.animationReady = true;
        activity.dialog.dismiss();
    }
}
