/*
 * Opens the learn/test menu dialog for the human-parts topic when its view is tapped and wires the
 * dialog's four image buttons to listeners that keep this object. An accepted tap plays the
 * current click player and sets Constants.category to HUMANPARTS. It then builds and shows a new
 * Dialog in activity.dialog, replaces the click player, sizes the views from the display size and
 * may load a banner ad. It ends by clearing MainActivity.playClickSound and posting
 * HumanPartsReenableRunnable to restore it after 3000 ms.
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

final class HumanPartsButtonListener implements android.view.View.OnClickListener {
    /**
     * Shared with the child listeners, which read its dialog and clickSound fields when they are
     * tapped.
     */
    final com.midevex.teachingparrot.MainActivity activity;

    HumanPartsButtonListener(com.midevex.teachingparrot.MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {   
    	// Ignore taps until the delay posted after the last dialog has passed
    	if(MainActivity.playClickSound){
	    	// Plays the player made by the previous opening, which is swapped out further down.
	    	activity.clickSound.start();
	        // The learn listener chooses its screen from this global when tapped, so this write
	        // sends it to AnimalsLearnActivity.
	        Constants.category = LessonTopic.HUMANPARTS;
	        // Overwrites the earlier dialog reference, which every child listener dismisses
	        // through activity.dialog.
	        activity.dialog = new Dialog(activity);

	        // Must precede setContentView, because Android rejects window features requested after
	        // content is set.
	        activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        activity.dialog.setContentView(R.layout.category_type);
	        
	        
	        activity.dialog.show();

	        // A fresh player for this dialog; its close, learn, test and more-games listeners all
	        // start this one. The one started above frees itself once its click has played.
	        activity.clickSound.setOnCompletionListener(MediaPlayer::release);
	        activity.clickSound = MediaPlayer.create(activity, R.raw.click1);
        	activity.clickSound.setAudioStreamType(AudioManager.STREAM_MUSIC);
        	activity.clickSound.setVolume(0.99f, 0.99f);
        	activity.clickSound.setLooping(false);
	        
	        ImageView close = (ImageView)(activity.dialog.findViewById(R.id.closebtn));
	        
	        ImageView lBtn = (ImageView)(activity.dialog.findViewById(R.id.learn_btn));
	        ImageView tBtn = (ImageView)(activity.dialog.findViewById(R.id.test_btn));
	        ImageView mBtn = (ImageView)(activity.dialog.findViewById(R.id.more_games));

	        RelativeLayout rootLayout = (RelativeLayout)activity.dialog.findViewById(R.id.root);
	        // Integer math on a 480 by 800 grid, multiplying before dividing. On 1080 by 1920 the
	        // root is 1080*400/480 = 900 by 1920*600/800 = 1440 pixels, while 400/480 computed
	        // first would be 0.
	        FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams(activity.displayWidth * 400/480, activity.displayHeight * 600/800);         
	        rootLayout.setLayoutParams(rootLayoutParams);
	            	
	        RelativeLayout.LayoutParams	layoutParams = new RelativeLayout.LayoutParams(activity.displayWidth * 60/480, activity.displayHeight * 60/800);
	    	// The 60-unit close button sits at x 330 and ends at 390 of the root's 400 units; on
	    	// 1080 by 1920 it is 135 by 144 at left 742.
	    	layoutParams.setMargins(activity.displayWidth * 330/480, activity.displayHeight * 10/800, 0, 0);
    		close.setLayoutParams(layoutParams);
 					
	        
    		// A new params object goes to each view, since a view keeps the instance it is given
    		// and a shared one would move all of them.
    		layoutParams = new RelativeLayout.LayoutParams(	activity.displayWidth * 350/480, activity.displayHeight * 150/800);
     
	    	// Rows at 160, 295 and 430 step by 135 units while each is 150 tall, so they overlap
	    	// by 15. On 1920 tall that is 384, 708 and 1032 pixels.
	    	layoutParams.setMargins(activity.displayWidth * 25/480, activity.displayHeight * 160/800, 0, 0);
	    	lBtn.setLayoutParams(layoutParams);
	        
	 	    layoutParams = new RelativeLayout.LayoutParams(activity.displayWidth * 350/480, activity.displayHeight * 150/800);
	    	layoutParams.setMargins(activity.displayWidth * 25/480, activity.displayHeight * 295/800, 0, 0);
	    	tBtn.setLayoutParams(layoutParams);
	    	
	    	layoutParams = new RelativeLayout.LayoutParams(	activity.displayWidth * 350/480, activity.displayHeight * 150/800);
	     
	    	layoutParams.setMargins(activity.displayWidth * 25/480, activity.displayHeight * 430/800, 0, 0);
	    	mBtn.setLayoutParams(layoutParams);
	        
	        
	        
	        close.setOnClickListener(new HumanPartsCloseClickListener(this));
	        lBtn.setOnClickListener(new HumanPartsLearnClickListener(this));
	        tBtn.setOnClickListener(new HumanPartsTestClickListener(this));
	        mBtn.setOnClickListener(new HumanPartsMoreGamesClickListener(this));
	        
	        // Each opening with showProgress set puts a new AdView in place of the last one in the
	        // activity's banner frame, not in the dialog.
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
	        
		    // A static flag shared by every menu listener that checks it, so one opening blocks
		    // the others too; a tap at 2 s is ignored, while one at 3.1 s goes through.
		    MainActivity.playClickSound = false;
	        activity.handler.postDelayed(new HumanPartsReenableRunnable(this), 3000);
    	}
    }
    
    
}
