/*
 * Opens the help dialog when a click arrives while MainActivity's static playClickSound flag is
 * true. It plays the click sound, builds a new untitled dialog from the help layout into the
 * activity's shared dialog field, and wires its close button to DismissHelpListener. When
 * Constants.showProgress is set it also swaps in a new banner ad. It then clears the flag and
 * posts ResetHelpFlagTask on the activity's handler to set it again after 3000 ms.
 */
package com.midevex.teachingparrot;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

final class HelpDialogListener implements View.OnClickListener {

    final MainActivity activity;

    HelpDialogListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public final void onClick(View view)
    {
      if(MainActivity.playClickSound)
        {
            activity.clickSound.start();
            activity.dialog = new Dialog(activity);
            activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            activity.dialog.setContentView(R.layout.help);
            // Not cancelable, so the back key and touches outside leave it open, and the close
            // button wired below is the way out.
            activity.dialog.setCancelable(false);
            activity.dialog.show();
            ImageView imageview = (ImageView)activity.dialog.findViewById(R.id.closebtn);
            imageview.setOnClickListener(new DismissHelpListener(this));
            if(Constants.showProgress)
            {
                // Each opening puts a new banner in place of the one in the activity's frame while
                // showProgress is set.
                AdView adview = new AdView(activity);
                adview.setAdSize(AdSize.BANNER);
                adview.setAdUnitId(MainActivity.bannerAdUnitId);
                ((FrameLayout)activity.findViewById(R.id.banner)).removeAllViews();
                ((FrameLayout)activity.findViewById(R.id.banner)).addView(adview);
                adview.loadAd((new AdRequest.Builder()).build());
            }
            MainActivity.playClickSound = false;
            // For example, a second tap one second after the first finds the flag false and does
            // nothing, unless another task has set the flag back in the meantime.
            activity.handler.postDelayed(new ResetHelpFlagTask(this), 3000L);
        }
    }
}
