/*
 * Runs one learning screen. onCreate inflates the layout, turns Constants.soundEnabled off,
 * creates the speech helper and connects the bubble view to a LearnMessageHandler. It also posts a
 * DelayedStartRunnable for one second later. onResume starts music and a fresh animation thread,
 * and shows a banner ad and a support image when Constants.showProgress is set. onPause stops that
 * thread, and onDestroy releases the click player, destroys the speech helper and marks the bubble
 * view not visible.
 */
package com.midevex.teachingparrot;

import android.content.Context;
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

public class AnimalsLearnActivity extends BaseActivity {

	private AnimalsBubbleView bubbleView;

	AnimationThread animationThread;

	SpeechHelper speechHelper;

	MediaPlayer clickPlayer;
	String lastSound = "";
	private com.midevex.teachingparrot.animation.AnimationView animationView;
	private ImageView billImage = null;
	/**
	 * This one handler receives the bubble view's tap messages and also runs the delayed start.
	 */
	private Handler messageHandler = new LearnMessageHandler(this);

	/**
	 * Stops any speech and plays a one-shot click before normal back handling; a failure in either
	 * is swallowed, so back navigation still happens.
	 */
	@Override
	public void onBackPressed() {
		try {
			speechHelper.stop();
			clickPlayer = MediaPlayer.create(this, R.raw.click1);
			clickPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			clickPlayer.setVolume(0.99f, 0.99f);
			clickPlayer.setLooping(false);
			clickPlayer.start();
		} catch (final Exception e) {
		}
		super.onBackPressed();
	}

	/**
	 * Creates the views for the activity
	 *
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.animal_learn_layout);

			Constants.soundEnabled = false;
			speechHelper = new SpeechHelper(AnimalsLearnActivity.this);

			bubbleView = (AnimalsBubbleView) findViewById(R.id.bubbleview);
			bubbleView.setHandler(messageHandler);

			animationView = (com.midevex.teachingparrot.animation.AnimationView) findViewById(R.id.animation_view);
			
			findViewById(R.id.home_btn).setOnClickListener(new HomeButtonClickListener(this));
			// The delayed start runs one second after this point, on the same handler the bubble
			// view posts to.
			messageHandler.postDelayed(new DelayedStartRunnable(this), 1000);
		} catch (final Exception ex) {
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
		} catch (final Exception e) {
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {

		// animationThread is assigned in onResume, which always runs before onPause, so it is
		// non-null here; onResume makes a new thread each time.
		animationThread.setRunning(false);

		super.onPause();
	}

	@Override
	protected void onResume() {
		startBackgroundMusic();
		
		animationView.createThread();
		animationThread = animationView.getThread();
		animationThread.setAnimation(landscapeImages6);
		animationThread.setRunning(true);
		
		if (Constants.showProgress) {
			try {
				final AdView adView = new AdView(this);
				adView.setAdSize(AdSize.BANNER);
				adView.setAdUnitId(MainActivity.bannerAdUnitId);

				final FrameLayout layout = (FrameLayout) findViewById(R.id.banner);
				// Clears any banner from an earlier resume, so only one ad view sits in the frame.
				layout.removeAllViews();
				layout.addView(adView);

				adView.loadAd(new AdRequest.Builder().build());
				
				billImage = (ImageView) findViewById(R.id.imageView1);
				final SharedPreferences sharedPref = getSharedPreferences("com.midevex.teachingparrot",
						Context.MODE_PRIVATE);
				final boolean isSupport = sharedPref.getBoolean("appbillsupport",
						true);
				// The support image is shown when the preference has never been written, because
				// the default is true.
				if (isSupport) {
					billImage.setVisibility(View.VISIBLE);
				} else {
					billImage.setVisibility(View.GONE);
				}
				billImage
						.setOnClickListener(new BillImageClickListener(this));
				
			} catch (final Exception e) {
			}
		}
		super.onResume();
	}
}
