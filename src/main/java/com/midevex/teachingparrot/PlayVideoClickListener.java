/*
 * Click handler that marks the activity's animation as ready, plays the click sound, clears the
 * global timer flag and starts the PlayVideo activity, leaving MainActivity running underneath.
 */
package com.midevex.teachingparrot;

import android.content.Intent;
import android.view.View;

final class PlayVideoClickListener implements View.OnClickListener {
    private final MainActivity activity;

    PlayVideoClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public final void onClick(View view)
    {
        activity.animationReady = true;
        activity.clickSound.start();
        Constants.timerEnabled = false;
        Intent startIntent = new Intent(activity, PlayVideo.class);
        activity.startActivity(startIntent);
    }
}
