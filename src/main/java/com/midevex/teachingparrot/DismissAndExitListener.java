/*
 * Click handler that dismisses the activity's current dialog and then finishes MainActivity, so
 * the one button closes both the dialog and the screen.
 */
package com.midevex.teachingparrot;

import android.view.View;

final class DismissAndExitListener implements View.OnClickListener {
    private final MainActivity activity;

    DismissAndExitListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public final void onClick(View view)
    {
        activity.dialog.dismiss();
        activity.finish();
    }
}
