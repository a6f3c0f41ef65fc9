/*
 * Click handler that dismisses whatever dialog is currently held in the MainActivity's shared
 * dialog field and does nothing else.
 */
package com.midevex.teachingparrot;

import android.view.View;

final class CloseDialogListener implements View.OnClickListener {
    private final MainActivity activity;

    CloseDialogListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public final void onClick(View view)
    {
        activity.dialog.dismiss();
    }
}
