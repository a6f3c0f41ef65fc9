/*
 * Hosts a ShapesBubbleView and an animation view. onCreate wires the bubble view to a
 * ShapesLearnHandler and schedules a spoken instruction one second later. onResume creates and
 * starts a fresh animation thread and, when enabled, installs a banner ad, and onPause stops that
 * thread. Back navigation stops speech and plays a click, and onDestroy releases the click player
 * and the speech helper.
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

public class ShapesLearnActivity extends BaseActivity {

	private ShapesBubbleView bubbleView;
	private com.midevex.teachingparrot.animation.AnimationView animationView;
	private ImageView supportImage = null;
	MediaPlayer clickPlayer;
	String sound = "";
	SpeechHelper speechHelper;
	AnimationThread animationThread;
	/**
	 * The handler is created during field initialisation, so it already exists when onCreate
	 * passes it to the bubble view and posts the instruction task.
	 */
	private Handler handler = new ShapesLearnHandler(this);

	
	@Override
	public void onBackPressed() {

		// If stopping speech or playing the click throws, the exception is swallowed so that
		// super.onBackPressed still runs.
		try {
			speechHelper.stop();
			clickPlayer = MediaPlayer.create(this, R.raw.click1);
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
		// Any exception stops the remaining setup silently. requestWindowFeature has to come
		// before setContentView, which Android enforces.
		try {
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.shapes_learn_layout);
			Constants.soundEnabled = false;
			speechHelper = new SpeechHelper(this);
			bubbleView = (ShapesBubbleView) findViewById(R.id.bubbleview);
			bubbleView.setHandler(handler);
			animationView = (com.midevex.teachingparrot.animation.AnimationView) findViewById(R.id.animation_view);
			
			View exit = findViewById(R.id.home_btn);
			exit.setOnClickListener(new ShapesBackClickListener(this));
			handler.postDelayed(new ShapesInstructionTask(this), 1000);
		} catch (Exception e) {
		}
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
		// animationThread is assigned only in onResume, so this relies on onResume having run
		// first.
		animationThread.setRunning(false);
		super.onPause();
	}

	@Override
	protected void onResume() {
		startBackgroundMusic();
		// A new thread is created on each resume, because onPause stops the previous one. The
		// reference is cached so that onPause can stop it.
		animationView.createThread();
		animationThread = animationView.getThread();
		animationThread.setAnimation(landscapeImages6);
		animationThread.setRunning(true);
		
		// When Constants.showProgress is set, this replaces any earlier banner with a new AdView.
		// It shows the support image unless the saved appbillsupport flag is false, which defaults
		// to true.
		if (Constants.showProgress) {
			try {
				AdView adView = new AdView(this);
				adView.setAdSize(AdSize.BANNER);
				adView.setAdUnitId(MainActivity.bannerAdUnitId);

				FrameLayout layout = (FrameLayout) findViewById(R.id.banner);
				layout.removeAllViews();
				layout.addView(adView);

				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
				
				supportImage = (ImageView) findViewById(R.id.imageView1);

				SharedPreferences prefs = getSharedPreferences("com.midevex.teachingparrot", 0);
				boolean appBillSupport = prefs.getBoolean("appbillsupport", true);
				if (appBillSupport) {
					supportImage.setVisibility(View.VISIBLE);
					
				}else {
					supportImage.setVisibility(View.GONE);
				}
				
				supportImage.setOnClickListener(new ShapesBuyClickListener(this));
			} catch (Exception e) {
			}
		}

		super.onResume();
	}

}
