/*
 * Opens the shapes choice dialog when tapped. It plays a click, sets the global category to
 * SHAPES, shows the category_type layout and sizes its panel and buttons from the screen
 * dimensions. The close, learn, test and more-games listeners below all receive this object and
 * use the activity's dialog and click player fields. With showProgress set, the main banner frame
 * gets a freshly loaded ad. Finally, playClickSound is cleared, and ReenableShapesCategoryRunnable
 * sets it again after 3000 ms.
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

final class ShapesCategoryClickListener implements View.OnClickListener {
	
	final MainActivity activity;
	ShapesCategoryClickListener(MainActivity mainActivity) {
	activity = mainActivity;
}

public final void onClick(View v) {
		   // While the shared static gate is false, taps are ignored completely, which keeps a
		   // second dialog from opening on top of the first.
		   if (MainActivity.playClickSound) {
		activity.clickSound.start();
		// ShapesCategoryLearnListener branches on this value, so it decides which learning screen
		// the learn button opens.
		Constants.category = LessonTopic.SHAPES;
		// Held on the activity so each button listener can dismiss the same dialog.
		activity.dialog = new Dialog(activity);
		activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		activity.dialog.setContentView(R.layout.category_type);
		activity.dialog.show();
		// Replaces the player started above, which frees itself once its click has played; the
		// dialog buttons start this new one.
		activity.clickSound.setOnCompletionListener(MediaPlayer::release);
		activity.clickSound = MediaPlayer.create(activity, R.raw.click1);
	    activity.clickSound.setAudioStreamType(AudioManager.STREAM_MUSIC);
	    activity.clickSound.setVolume(0.99f, 0.99f);
	    activity.clickSound.setLooping(false);
			ImageView closeBtn = (ImageView) activity.dialog.findViewById(R.id.closebtn);
			ImageView learnBtn = (ImageView) activity.dialog.findViewById(R.id.learn_btn);
			ImageView findOutBtn = (ImageView) activity.dialog.findViewById(R.id.test_btn);
			ImageView moreGamesBtn = (ImageView) activity.dialog.findViewById(R.id.more_games);
			RelativeLayout theRoot = (RelativeLayout) activity.dialog.findViewById(R.id.root);
			// All sizes come from a 480 by 800 design scaled to the real screen, multiplying
			// before dividing. On 720 by 1280 the panel is 600 by 960 and the buttons are 525 by
			// 240.
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(activity.displayWidth * 400 / 480, activity.displayHeight * 600 / 800);
			theRoot.setLayoutParams(layoutParams);
			RelativeLayout.LayoutParams closeBtnParams = new RelativeLayout.LayoutParams(activity.displayWidth *60 / 480, activity.displayHeight * 60 / 800);
			// The close button is placed near the top right. Its 330 design margin becomes 495 px
			// on a 720 px screen.
			closeBtnParams.setMargins(activity.displayWidth * 330 / 480, activity.displayHeight * 10 / 800, 0, 0);
			closeBtn.setLayoutParams(closeBtnParams);
			RelativeLayout.LayoutParams learnBtnParams = new RelativeLayout.LayoutParams(activity.displayWidth * 350 / 480, activity.displayHeight * 150 / 800);
			// The three large buttons are stacked at design tops 160, 295 and 430, which gives
			// 256, 472 and 688 px on a 1280 px screen.
			learnBtnParams.setMargins(activity.displayWidth * 25 / 480, activity.displayHeight * 160 / 800, 0, 0);
			learnBtn.setLayoutParams(learnBtnParams);
			RelativeLayout.LayoutParams findOutBtnParams = new RelativeLayout.LayoutParams(activity.displayWidth * 350 / 480, activity.displayHeight * 150 / 800);
			findOutBtnParams.setMargins(activity.displayWidth * 25 / 480, activity.displayHeight * 295 / 800, 0, 0);
			findOutBtn.setLayoutParams(findOutBtnParams);
			RelativeLayout.LayoutParams moreGamesBtnParams = new RelativeLayout.LayoutParams(activity.displayWidth * 350 / 480, activity.displayHeight * 150 / 800);
			moreGamesBtnParams.setMargins(activity.displayWidth * 25 / 480, activity.displayHeight * 430 / 800, 0, 0);
			moreGamesBtn.setLayoutParams(moreGamesBtnParams);
			// The listeners hold this object and reach the activity through its field.
			closeBtn.setOnClickListener(new ShapesCategoryCloseListener(this));
			learnBtn.setOnClickListener(new ShapesCategoryLearnListener(this));
			findOutBtn.setOnClickListener(new ShapesCategoryTestListener(this));
			moreGamesBtn.setOnClickListener(new ShapesCategoryMoreGamesListener(this));
			if (Constants.showProgress) {
			AdView mAdView = new AdView(activity);
			mAdView.setAdSize(AdSize.BANNER);
			mAdView.setAdUnitId(MainActivity.bannerAdUnitId);
			// Puts a new AdView in place of the banner frame's last one each time this dialog opens
			// with showProgress set.
			FrameLayout layout = (FrameLayout) activity.findViewById(R.id.banner);
			layout.removeAllViews();
			layout.addView(mAdView);
			// Initiate a generic request to load it with an ad
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
			}
			// The gate closes after setup, and the runnable posted here reopens it 3 s later.
			MainActivity.playClickSound = false;
			activity.handler.postDelayed(new ReenableShapesCategoryRunnable(this), 3000);
	   }
	}

}
