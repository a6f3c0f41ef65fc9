/*
 * The screen that hosts the colour bubble game. onCreate inflates the layout, sets
 * Constants.soundEnabled to false, connects the bubble view to learnHandler so that taps arrive as
 * messages, and posts a start task one second later. onResume creates and starts a new background
 * animation thread and, when Constants.showProgress is set, adds a banner ad and a buy image;
 * onPause stops that thread. Back and onDestroy stop the speech helper, and onDestroy also
 * releases the click player.
 */
package com.midevex.teachingparrot;

import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.midevex.teachingparrot.animation.AnimationThread;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class ColorsLearnActivity extends BaseActivity {

	private ColorsBubbleView bubbleView;

	String pendingText = "";
	SpeechHelper speechHelper;
	MediaPlayer clickPlayer;
	AnimationThread animationThread;
	private com.midevex.teachingparrot.animation.AnimationView animationView;
	private ImageView billImageView = null;

	/**
	 * Receives the messages (code 4, colour name under "sound") that the bubble view sends on a
	 * hit.
	 */
	Handler learnHandler = new ColorsLearnHandler(this);

	@Override
	public void onBackPressed() {
		try {
			speechHelper.stop();
			// A new click player is created on every back press; onDestroy releases only the most
			// recent one.
			clickPlayer = MediaPlayer.create(ColorsLearnActivity.this,
					R.raw.click1);
			clickPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			clickPlayer.setVolume(0.99f, 0.99f);
			clickPlayer.setLooping(false);
			clickPlayer.start();
		} catch (Exception e) {

		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.colors_learn_layout);
			Constants.soundEnabled = false;
			speechHelper = new SpeechHelper(this);
			bubbleView = (ColorsBubbleView) findViewById(R.id.bubbleview);
			bubbleView.setHandler(learnHandler);
			animationView = (com.midevex.teachingparrot.animation.AnimationView) findViewById(R.id.animation_view);
			findViewById(R.id.home_btn).setOnClickListener(
					new ColorsHomeClickListener(this));
			// The start task runs on learnHandler 1000 ms after creation.
			learnHandler.postDelayed(new ColorsDelayedStartTask(this), 1000);
		} catch (Exception e) {

		}
		// Setup errors are swallowed, so super.onCreate still runs even if the layout or the views
		// fail.
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		try {
			if (clickPlayer != null) {
				if (clickPlayer.isPlaying()) {
					clickPlayer.stop();
				}
				clickPlayer.release();
			}
			bubbleView.setVisible(false);
			if (speechHelper != null) {
				speechHelper.destroy();
			}
			System.gc();
		} catch (Exception e) {

		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Depends on onResume having set animationThread; each resume replaces it with a new
		// thread.
		animationThread.setRunning(false);
		super.onPause();
	}

	@Override
	protected void onResume() {
		startBackgroundMusic();
		// createThread has to run before getThread, which returns the thread just made for this
		// resume.
		animationView.createThread();
		animationThread = animationView.getThread();
		animationThread.setAnimation(landscapeImages6);
		animationThread.setRunning(true);
		if (Constants.showProgress) {
			try {
				AdView mAdView = new AdView(this);
				mAdView.setAdSize(AdSize.BANNER);
				mAdView.setAdUnitId(MainActivity.bannerAdUnitId);

				FrameLayout container = (FrameLayout) findViewById(R.id.banner);
				// Clearing the container first stops repeated resumes from stacking banners.
				container.removeAllViews();
				container.addView(mAdView);
				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);

				billImageView = (ImageView) findViewById(R.id.imageView1);
				SharedPreferences preferences = getSharedPreferences(
						"com.midevex.teachingparrot", 0);
				// The default is true, so the buy image stays visible unless "appbillsupport" was
				// stored as false.
				Boolean adShows = preferences.getBoolean("appbillsupport", true);
				if (adShows) {
					billImageView.setVisibility(View.VISIBLE);
				} else {
					billImageView.setVisibility(View.GONE);
				}
				billImageView.setOnClickListener(new ColorsBuyClickListener(this));
			} catch (Exception e) {
			}
		}
		super.onResume();
	}
}
