/*
 * Broadcast receiver that restarts the app from SplashScreen when it gets any action other than
 * screen-on, provided Constants.soundEnabled is set and MainActivity.homekey is not. It finishes
 * the static MainActivity instance before starting the splash screen.
 */
package com.midevex.teachingparrot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class ScreenStateReceiver extends BroadcastReceiver
{
  private final MainActivity activity;
  ScreenStateReceiver(MainActivity mainactivity)
  {
    super();
    activity = mainactivity;
  }

  public final void onReceive(Context context, Intent intent)
  {
    // Every action other than screen-on takes this path; a screen-off broadcast, for example,
    // leads to the restart below.
    if(!intent.getAction().equals(Intent.ACTION_SCREEN_ON))
    {
      // When homekey is set or soundEnabled is false, nothing restarts, but the second log line is
      // still written.
      if(Constants.soundEnabled && !MainActivity.homekey)
      {
        Log.i("screenonoff", "screenonoff");
        MainActivity.instance.finish();
        Intent intent1 = new Intent(activity, SplashScreen.class);
        // CLEAR_TOP finishes any activities stacked above an existing SplashScreen in the task
        // instead of adding one more on top.
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent1);
      }
      Log.i("screenonoff", "screenonoff2");
    }
  }
}
