/*
 * On a tap, and only while the click flag is set, plays the click sound, sets subtraction as the
 * operation and builds the category dialog. The dialog's root and four image buttons are scaled
 * from a 480x800 design to the activity's displayWidth and displayHeight. The close, learn, test
 * and more-games buttons get listeners built from this object. When Constants.showProgress is set,
 * a banner ad is put into the activity's layout. Last, the static click flag is cleared and
 * ResetClickFlagTask is posted to set it again.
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

/**
 * Opens the category dialog and sizes it to the current screen. A static flag blocks a reopen for
 * three seconds.
 */
final class SubtractionDialogClickListener implements View.OnClickListener {
    /**
     * Read for the dialog, click player, handler and screen size, and replaced in its dialog and
     * clickSound fields on each accepted tap.
     */
    final MainActivity activity;

    SubtractionDialogClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public final void onClick(View view)
    {
        // Debounce: the flag is cleared below and set back by ResetClickFlagTask, so taps within
        // 3000 ms of an opening do nothing.
        if(activity.playClickSound)
        {
            activity.clickSound.start();
            // Set before the button images are chosen below, which read the same static field.
            Constants.operation = Operation.SUB;
            activity.dialog = new Dialog(activity);
            // A window feature has to be requested before setContentView, or the call throws.
            activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            activity.dialog.setContentView(R.layout.category_type);
            activity.dialog.show();
            // Replaces the click player after the previous one has started; that one frees itself
            // once its click has played. The dialog's buttons play this new instance.
            activity.clickSound.setOnCompletionListener(MediaPlayer::release);
            activity.clickSound = MediaPlayer.create(activity, R.raw.click1);
            activity.clickSound.setAudioStreamType(AudioManager.STREAM_MUSIC);
            activity.clickSound.setVolume(0.99F, 0.99F);
            activity.clickSound.setLooping(false);
            ImageView closebtn = (ImageView)activity.dialog.findViewById(R.id.closebtn);
            ImageView learnbtn = (ImageView)activity.dialog.findViewById(R.id.learn_btn);
            ImageView testbtn = (ImageView)activity.dialog.findViewById(R.id.test_btn);
            ImageView moregames = (ImageView)activity.dialog.findViewById(R.id.more_games);
            RelativeLayout relativelayout = (RelativeLayout)activity.dialog.findViewById(R.id.root);
            // Sizes are designed for a 480x800 screen and scaled to the real one. Multiplying
            // before dividing keeps integer precision: on a 720-wide screen 400*720/480 = 600,
            // while 400/480 alone would be 0.
            android.view.ViewGroup.MarginLayoutParams layoutparams = new android.widget.FrameLayout.LayoutParams(400 * activity.displayWidth / 480, 600 * activity.displayHeight / 800);
            relativelayout.setLayoutParams(layoutparams);
            // On a 720x1280 screen the close button comes out 90x96 px, with margins 495
            // (330*720/480) and 16 (10*1280/800).
            layoutparams = new android.widget.RelativeLayout.LayoutParams(60 * activity.displayWidth / 480, 60 * activity.displayHeight / 800);
            layoutparams.setMargins(330 * activity.displayWidth / 480, 10 * activity.displayHeight / 800, 0, 0);
            closebtn.setLayoutParams(layoutparams);
            // Learn, test and more games are each 350x150 design units with a left margin of 25,
            // which centres them in the 400-wide root (25+350+25). They start at y 160, 295 and
            // 430, so each overlaps the next by 15, and the last ends at 580 inside the root's
            // 600.
            layoutparams = new android.widget.RelativeLayout.LayoutParams(350 * activity.displayWidth / 480, 150 * activity.displayHeight / 800);
            layoutparams.setMargins(25 * activity.displayWidth / 480, 160 * activity.displayHeight / 800, 0, 0);
            learnbtn.setLayoutParams(layoutparams);
            layoutparams = new android.widget.RelativeLayout.LayoutParams(350 * activity.displayWidth / 480, 150 * activity.displayHeight / 800);
            layoutparams.setMargins(25 * activity.displayWidth / 480, 295 * activity.displayHeight / 800, 0, 0);
            testbtn.setLayoutParams(layoutparams);
            layoutparams = new android.widget.RelativeLayout.LayoutParams(350 * activity.displayWidth / 480, 150 * activity.displayHeight / 800);
            layoutparams.setMargins(25 * activity.displayWidth / 480, 430 * activity.displayHeight / 800, 0, 0);
            moregames.setLayoutParams(layoutparams);
            // Child listeners reach the activity and its dialog through this object.
            closebtn.setOnClickListener(new DismissClickDialogListener(this));
            learnbtn.setOnClickListener(new StartLevel1Listener(this));
            testbtn.setOnClickListener(new StartLevel2Listener(this));
            // Picks the button images that match the current operation.
            if(Constants.operation == Operation.ADD)
            {
                learnbtn.setImageResource(R.drawable.add_num);
                testbtn.setImageResource(R.drawable.add_parrots);
            } else
            {
                learnbtn.setImageResource(R.drawable.substract_numbers);
                testbtn.setImageResource(R.drawable.substract_parrots);
            }
            moregames.setOnClickListener(new MoreGamesListener(this));
            if(Constants.showProgress)
            {
                // A new AdView is built on every accepted tap. The activity's banner frame is
                // emptied before the ad is added, so the frame holds one ad however often the
                // dialog opens.
                AdView adview = new AdView(activity);
                adview.setAdSize(AdSize.BANNER);
                // The banner goes into the activity's layout, not the dialog's.
                adview.setAdUnitId(MainActivity.bannerAdUnitId);
                ((FrameLayout)activity.findViewById(R.id.banner)).removeAllViews();
                ((FrameLayout)activity.findViewById(R.id.banner)).addView(adview);
                adview.loadAd((new AdRequest.Builder()).build());
            }
            // Written through the class while the check at the top reads it through the instance.
            // Both name the same static field, so clearing it here blocks the next tap.
            MainActivity.playClickSound = false;
            // Re-arms the flag after 3000 ms on the activity's handler.
            activity.handler.postDelayed(new ResetClickFlagTask(this), 3000L);
        }
    }
}
