/*
 * Opens the letter-type dialog over MainActivity and sizes its views in proportion to the screen.
 * It then gives the four buttons listeners that share this instance, swaps in a fresh click player
 * and, when Constants.showProgress is set, refreshes the banner ad. The static
 * MainActivity.playClickSound gates each tap: it is cleared once the dialog is built, and a
 * DialogFlagResetTask posted 3000 ms later sets it again. The sub-listeners reach the activity,
 * its dialog and its click player through this object's activity field.
 */
package com.midevex.teachingparrot;

import android.app.Dialog;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

final class LettersDialogClickListener implements View.OnClickListener {
    final MainActivity activity;

    LettersDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // While the flag is false the tap does nothing at all, so repeated taps within the
        // 3-second window cannot stack a second dialog.
        if (MainActivity.playClickSound) {
            this.activity.clickSound.start();
            this.activity.dialog = new Dialog(this.activity);
            // The feature must be requested before setContentView.
            this.activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.activity.dialog.setContentView(R.layout.letters_type);
            this.activity.dialog.show();
            // The views are looked up after setContentView has inflated the layout. Each cast
            // assumes that view type in the letters_type layout.
            RelativeLayout root = (RelativeLayout) this.activity.dialog
                    .findViewById(R.id.root);
            ImageView closeButton = (ImageView) this.activity.dialog
                    .findViewById(R.id.closebtn);
            ImageView capButton = (ImageView) this.activity.dialog
                    .findViewById(R.id.cap_letters_btn);
            ImageView smallButton = (ImageView) this.activity.dialog
                    .findViewById(R.id.small_letters_btn);
            ImageView moreButton = (ImageView) this.activity.dialog
                    .findViewById(R.id.more_games);
            // Sizes are scaled from a 480x800 reference layout. A horizontal value v becomes
            // displayWidth*v/480 and a vertical one displayHeight*v/800, with integer division
            // truncating. On a 720x1280 screen the root becomes 720*400/480 = 600 wide and
            // 1280*600/800 = 960 tall.
            FrameLayout.LayoutParams rootParameters = new FrameLayout.LayoutParams(
                    this.activity.displayWidth * 400 / 480,
                    this.activity.displayHeight * 600 / 800);
            root.setLayoutParams(rootParameters);
            // Multiplying before dividing keeps small values from truncating to zero. At 720x1280
            // the close button is 90x96 px, 495 px from the left and 16 px from the top.
            RelativeLayout.LayoutParams closeBtnParameters = new RelativeLayout.LayoutParams(
                    this.activity.displayWidth * 60 / 480,
                    this.activity.displayHeight * 60 / 800);
            closeBtnParameters.setMargins(this.activity.displayWidth * 330
                    / 480, this.activity.displayHeight * 10 / 800, 0, 0);
            closeButton.setLayoutParams(closeBtnParameters);
            // The three large buttons share a 350x150 reference size and a left margin of 25.
            // Their top margins of 160, 295 and 430 step down by 135 reference pixels each.
            RelativeLayout.LayoutParams capBtnParameters = new RelativeLayout.LayoutParams(
                    this.activity.displayWidth * 350 / 480,
                    this.activity.displayHeight * 150 / 800);
            capBtnParameters.setMargins(this.activity.displayWidth * 25 / 480,
                    this.activity.displayHeight * 160 / 800, 0, 0);
            capButton.setLayoutParams(capBtnParameters);
            RelativeLayout.LayoutParams smallBtnParameters = new RelativeLayout.LayoutParams(
                    this.activity.displayWidth * 350 / 480,
                    this.activity.displayHeight * 150 / 800);
            smallBtnParameters.setMargins(this.activity.displayWidth * 25 / 480,
                    this.activity.displayHeight * 295 / 800, 0, 0);
            smallButton.setLayoutParams(smallBtnParameters);
            RelativeLayout.LayoutParams moreBtnParameters = new RelativeLayout.LayoutParams(
                    this.activity.displayWidth * 350 / 480,
                    this.activity.displayHeight * 150 / 800);
            moreBtnParameters.setMargins(this.activity.displayWidth * 25 / 480,
                    this.activity.displayHeight * 430 / 800, 0, 0);
            moreButton.setLayoutParams(moreBtnParameters);
            // A new click player replaces the one started above, which frees itself once its
            // click has played, and the sub-listeners play this instance.
            this.activity.clickSound.setOnCompletionListener(MediaPlayer::release);
            this.activity.clickSound = MediaPlayer.create(this.activity,
                    R.raw.click1);
            this.activity.clickSound.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.activity.clickSound.setVolume(0.99f, 0.99f);
            this.activity.clickSound.setLooping(false);
            // Each sub-listener is given this object and reaches activity.dialog and the new
            // clickSound through it when tapped.
            closeButton.setOnClickListener(new DialogDismissClickListener(this));
            capButton.setOnClickListener(new CapLettersClickListener(this));
            smallButton
                    .setOnClickListener(new SmallLettersClickListener(this));
            moreButton.setOnClickListener(new MoreGamesClickListener(this));
            // The banner container in the activity layout is emptied before the new AdView is
            // added, so each opening leaves exactly one ad view there.
            if (Constants.showProgress) {
                AdView adView = new AdView(this.activity);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(MainActivity.bannerAdUnitId);
                ((FrameLayout) this.activity.findViewById(R.id.banner))
                        .removeAllViews();
                ((FrameLayout) this.activity.findViewById(R.id.banner))
                        .addView(adView);
                adView.loadAd(new AdRequest.Builder()
                        .build());
            }
            // The flag is cleared only after all setup is done. Dismissing the dialog does not
            // restore it; only the posted task does.
            MainActivity.playClickSound = false;
            // The reset runs on the activity's handler 3000 ms from now, whether or not the dialog
            // is still showing.
            this.activity.handler.postDelayed(new DialogFlagResetTask(this),
                    3000);
        }
    }
}
