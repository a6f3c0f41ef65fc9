/*
 * Click handler that plays the click sound, marks the animation ready, stores the SD-card target
 * in Constants.signupMethod and starts a VideoComposeTask. Unlike the online share buttons, it
 * checks for no connection.
 */
package com.midevex.teachingparrot;

import android.view.View;

final class SdcardShareListener implements View.OnClickListener {

    private final MainActivity activity;

    SdcardShareListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public final void onClick(View view)
    {
        activity.clickSound.start();
        activity.animationReady = true;
        Constants.signupMethod = ShareTarget.SDCARD;
        new VideoComposeTask(activity).execute(new String[] {
          ""
        });
    }
}
