/*
 * Buy button of MainActivity. It opens the purchase screen through buy() and then turns off the
 * shared AudioRecorder.enabled flag.
 */
package com.midevex.teachingparrot;

import android.view.View;

final class MainBuyClickListener implements View.OnClickListener {
    private final MainActivity activity;

    MainBuyClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public final void onClick(View view)
    {
      try
        {
            activity.buy();
            // Reached only if buy() returns normally. Any exception skips this and is swallowed.
            AudioRecorder.enabled = false;
        }
        catch(Exception exception) { }
    }
}
