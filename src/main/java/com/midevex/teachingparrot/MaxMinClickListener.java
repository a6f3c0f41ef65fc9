/*
 * Click handler that plays the click sound and starts MaxMinActivity; MainActivity is not
 * finished, so it stays beneath on the back stack.
 */
package com.midevex.teachingparrot;

import android.content.Intent;
import android.view.View;

final class MaxMinClickListener implements View.OnClickListener {
    private final MainActivity activity;

    MaxMinClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public final void onClick(View view)
    {
        activity.clickSound.start();
        Intent startIntent = new Intent(activity, MaxMinActivity.class);
        activity.startActivity(startIntent);
    }
}
