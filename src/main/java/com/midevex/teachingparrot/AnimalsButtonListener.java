/*
 * Opens the learn/test menu dialog for the animals topic when its view is tapped and hands the
 * dialog's four image buttons listeners that keep this object. An accepted tap plays the current
 * click player and sets Constants.category to ANIMALS. It then builds and shows a new Dialog in
 * activity.dialog, swaps in a fresh click player, sizes the views from the display size and may
 * load a banner ad. Finally, it clears MainActivity.playClickSound and posts
 * AnimalsReenableRunnable to set it again after 3000 ms.
 */
package com.midevex.teachingparrot;

import android.app.Dialog;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

final class AnimalsButtonListener implements android.view.View.OnClickListener {
    /**
     * Shared with the child listeners, which read its dialog and clickSound fields when tapped.
     */
    final com.midevex.teachingparrot.MainActivity activity;

    AnimalsButtonListener(com.midevex.teachingparrot.MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
    	// Ignore taps until the delay posted after the last dialog has passed
    	if(MainActivity.playClickSound){
	    	// This starts the player from the previous opening; a new one replaces it below, and
	    	// this one frees itself once its click has played.
	    	activity.clickSound.start();
	        // The learn listener picks its activity from this global when tapped, so this write
	        // decides which screen opens.
	        Constants.category = LessonTopic.ANIMALS;
	        // Replaces the earlier dialog reference; every child listener dismisses whatever
	        // activity.dialog holds when tapped.
	        activity.dialog = new Dialog(activity);

	        // Must come before setContentView, because Android rejects window features requested
	        // once content is set.
	        activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        activity.dialog.setContentView(R.layout.category_type);
	        activity.dialog.show();

	        activity.clickSound.setOnCompletionListener(MediaPlayer::release);
	        // Every child listener of this dialog starts this new player.
	        activity.clickSound = MediaPlayer.create(activity, R.raw.click1);
        	activity.clickSound.setAudioStreamType(AudioManager.STREAM_MUSIC);
        	activity.clickSound.setVolume(0.99f, 0.99f);
        	activity.clickSound.setLooping(false);

	        ImageView close = (ImageView)(activity.dialog.findViewById(R.id.closebtn));
	        
	        ImageView lBtn = (ImageView)(activity.dialog.findViewById(R.id.learn_btn));
	        ImageView tBtn = (ImageView)(activity.dialog.findViewById(R.id.test_btn));
	        ImageView mBtn = (ImageView)(activity.dialog.findViewById(R.id.more_games));	
	        RelativeLayout rootLayout = (RelativeLayout)activity.dialog.findViewById(R.id.root);
	        // Scales a 480 by 800 design grid with integer math, multiplying first. On 720 by 1280
	        // the root is 720*400/480 = 600 by 1280*600/800 = 960 pixels.
	        FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams(activity.displayWidth * 400/480, activity.displayHeight * 600/800);         
	        rootLayout.setLayoutParams(rootLayoutParams);
	            	
	        RelativeLayout.LayoutParams	layoutParams = new RelativeLayout.LayoutParams(activity.displayWidth * 60/480, activity.displayHeight * 60/800);
	    	// The close button is 60 units square at x 330, so it ends at 390 of the root's
	    	// 400-unit width; on 720 by 1280 it is 90 by 96 pixels.
	    	layoutParams.setMargins(activity.displayWidth * 330/480, activity.displayHeight * 10/800, 0, 0);
    		close.setLayoutParams(layoutParams);
 					
	        
    		// A new params object is made per view because each view keeps the instance it was
    		// given.
    		layoutParams = new RelativeLayout.LayoutParams(	activity.displayWidth * 350/480, activity.displayHeight * 150/800);
     
	    	// Rows start 135 units apart but are 150 tall, so neighbours overlap by 15. On 1280
	    	// tall the rows start at 256, 472 and 688, each 240 pixels high.
	    	layoutParams.setMargins(activity.displayWidth * 25/480, activity.displayHeight * 160/800, 0, 0);
	    	lBtn.setLayoutParams(layoutParams);
	        
	 	    layoutParams = new RelativeLayout.LayoutParams(activity.displayWidth * 350/480, activity.displayHeight * 150/800);
	    	layoutParams.setMargins(activity.displayWidth * 25/480, activity.displayHeight * 295/800, 0, 0);
	    	tBtn.setLayoutParams(layoutParams);
	    	
	    	layoutParams = new RelativeLayout.LayoutParams(	activity.displayWidth * 350/480, activity.displayHeight * 150/800);
	     
	    	layoutParams.setMargins(activity.displayWidth * 25/480, activity.displayHeight * 430/800, 0, 0);
	    	mBtn.setLayoutParams(layoutParams);
	        
	        close.setOnClickListener(new AnimalsCloseClickListener(this));
	        lBtn.setOnClickListener(new AnimalsLearnClickListener(this));
	        tBtn.setOnClickListener(new AnimalsTestClickListener(this));
	        mBtn.setOnClickListener(new AnimalsMoreGamesClickListener(this));
	       
	        // With showProgress set, every opening puts a new AdView in place of the last one in the
	        // activity's banner frame.
	        if (Constants.showProgress) {
		        AdView adView = new AdView(activity);
		        adView.setAdSize(AdSize.BANNER);
		        adView.setAdUnitId(MainActivity.bannerAdUnitId);
		        FrameLayout bannerLayout = (FrameLayout)activity.findViewById(R.id.banner);
		        bannerLayout.removeAllViews();
		        bannerLayout.addView(adView);
		        AdRequest adRequest = new AdRequest.Builder().build();
	        	adView.loadAd(adRequest);
	        }
	        
		    // Cleared after the build, so further taps on any menu gated by this static flag are
		    // dropped. A tap 2 s later is ignored, while one at 3.1 s opens a new dialog.
		    MainActivity.playClickSound = false;
	        activity.handler.postDelayed(new AnimalsReenableRunnable(this), 3000);
    	}
    }
}
