/*
 * Facebook share click handler: it plays the click sound and marks the animation ready. With a
 * connection it stores the Facebook target in Constants.signupMethod and starts a
 * VideoComposeTask. Without one it shows an alert whose settings button calls internetsettings
 * through FacebookSettingsListener. The cancel button has a null listener, so it only closes the
 * alert.
 */
package com.midevex.teachingparrot;

import android.view.View;

final class FacebookShareListener implements View.OnClickListener {
    final MainActivity activity;

    FacebookShareListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public final void onClick(View view)
    {
        activity.clickSound.start();
        activity.animationReady = true;
        if(MainActivity.isInternetAvailable(activity))
        {
            Constants.signupMethod = ShareTarget.FACEBOOK;
            new VideoComposeTask(activity).execute(new String[] {
              ""
            });
        } else
        {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
            builder.setTitle("ERROR");
            builder.setMessage("No Internet Connection");
            builder.setPositiveButton("settings", new FacebookSettingsListener(this));
            builder.setNegativeButton("cancel", null);
            builder.show();
        }
    }
}
