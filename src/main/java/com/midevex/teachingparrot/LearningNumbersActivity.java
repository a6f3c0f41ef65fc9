/*
 * A number-learning screen where each tap on the background moves to the next number within one of
 * three ranges. onCreate sizes the views from an 800 by 480 reference layout, adds three range
 * buttons and attaches the tap and home listeners. showNextNumber clears the labels, pulls
 * currentNumber into the selected range and schedules the slide, speak and enable tasks on
 * handler. onResume restarts the animation thread, posts a touch prompt and sets up the banner ad;
 * onPause stops the thread.
 */
package com.midevex.teachingparrot;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midevex.teachingparrot.animation.AnimationThread;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class LearningNumbersActivity extends BaseActivity {
	int screenWidth;
	private int screenHeight;
	private RelativeLayout.LayoutParams layoutParams;
	private Typeface typeface;
	SpeechHelper speechHelper;
	Handler handler;
	/**
	 * showNextNumber only resets this when it falls outside the range; it never moves it forward.
	 */
	int currentNumber = 0;
	MediaPlayer clickPlayer;
	AnimationThread animationThread;
	private com.midevex.teachingparrot.animation.AnimationView animationView;

	private Button rangeOneButton, rangeTwoButton, rangeThreeButton,homeButton;
	private RelativeLayout root;
	boolean enabled = true;
	TextView number1TextView, number2TextView;

	/**
	 * 1 selects 1-20 and 2 selects 21-50; showNextNumber treats any other value as 51-100.
	 */
	int rangeIndex = 1;
	private ImageView billImageView = null;

	/**
	 * For example, with rangeIndex 2 a currentNumber of 7 becomes 21, while 35 stays 35. The three
	 * tasks are then posted at 900, 1200 and 2700 ms after the call, and the animation is reset to
	 * landscapeImages1. animationThread is set in onResume, so this must not run before the first
	 * resume.
	 */
	void showNextNumber() {
		number1TextView.setText("");
		number2TextView.setText("");
		// keep the current number inside the selected range (1-20, 21-50, 51-100)
		if (rangeIndex == 1) {
			if (currentNumber > 20 || currentNumber <= 0) {
				currentNumber = 1;
			}
		} else if (rangeIndex == 2) {
			if (currentNumber > 50 || currentNumber <= 20) {
				currentNumber = 21;
			}
		} else if (currentNumber > 100 || currentNumber <= 50) {
			currentNumber = 51;
		}
		handler.postDelayed(new NumbersSlideTask(this), 900);
		handler.postDelayed(new NumbersSpeakTask(this), 1200);
		handler.postDelayed(new NumbersEnableTask(this), 2700);
		animationThread.setAnimation(landscapeImages1);
	}

	@Override
	public void onBackPressed() {
		try {
			speechHelper.stop();
			clickPlayer = MediaPlayer.create(LearningNumbersActivity.this,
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
			setContentView(R.layout.learning_numbers);
			Constants.soundEnabled = false;
			screenWidth = getDisplayMetrics().widthPixels;
			screenHeight = getDisplayMetrics().heightPixels;

			typeface = Typeface.createFromAsset(getAssets(), "GEOMETRI.ttf");

			root = (RelativeLayout) findViewById(R.id.root);
			number1TextView = (TextView) findViewById(R.id.number1);
			number2TextView = (TextView) findViewById(R.id.number2);
			homeButton = (Button) findViewById(R.id.home_btn);

			number1TextView.setTypeface(typeface);
			number2TextView.setTypeface(typeface);

			number1TextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
					R.dimen.font_size_ABC123));
			number2TextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
					R.dimen.font_size_ABC123));

			// The home button is a square 70/480 of the screen height, with margins of 10/800 of
			// the width and 10/480 of the height. On a 1600 by 960 screen that gives a 140 px
			// square with 20 px left and top margins.
			layoutParams = new RelativeLayout.LayoutParams(
					(70 * screenHeight) / 480, (70 * screenHeight) / 480);
			layoutParams.setMargins((10 * screenWidth) / 800,
					(10 * screenHeight) / 480, 0, 0);
			homeButton.setLayoutParams(layoutParams);

			layoutParams = new RelativeLayout.LayoutParams(screenWidth,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Both number labels sit at the same spot, full width, with the top at height/2.8; on
			// a 480 px tall screen that is 171 px.
			layoutParams.setMargins(0, (int) (screenHeight / 2.8), 0, 0);
			number1TextView.setLayoutParams(layoutParams);

			layoutParams = new RelativeLayout.LayoutParams(screenWidth,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(0, (int) (screenHeight / 2.8), 0, 0);
			number2TextView.setLayoutParams(layoutParams);

			number1TextView.setGravity(Gravity.CENTER_HORIZONTAL);
			number2TextView.setGravity(Gravity.CENTER_HORIZONTAL);

			rangeIndex = 1;
			handler = new Handler();

			speechHelper = new SpeechHelper(this);

			animationView = (com.midevex.teachingparrot.animation.AnimationView) findViewById(R.id.animation_view);
			rangeOneButton = new Button(this);
			rangeTwoButton = new Button(this);
			rangeThreeButton = new Button(this);
			rangeOneButton.setBackgroundResource(R.drawable.no_1_20);
			rangeTwoButton.setBackgroundResource(R.drawable.no_21_50);
			rangeThreeButton.setBackgroundResource(R.drawable.no_51_100);

			rangeOneButton.setOnClickListener(new NumbersRangeOneListener(this));
			rangeTwoButton.setOnClickListener(new NumbersRangeTwoListener(this));
			rangeThreeButton.setOnClickListener(new NumbersRangeThreeListener(this));

			// Each range button is a quarter of the screen width, with left edges at 150, 360 and
			// 570 of an 800 px reference and the top at 30/480. On an 800 px wide screen they span
			// 150-350, 360-560 and 570-770.
			layoutParams = new RelativeLayout.LayoutParams(screenWidth / 4,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins((150 * screenWidth) / 800,
					(30 * screenHeight) / 480, 0, 0);
			root.addView(rangeOneButton, layoutParams);

			layoutParams = new RelativeLayout.LayoutParams(screenWidth / 4,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins((360 * screenWidth) / 800,
					(30 * screenHeight) / 480, 0, 0);
			root.addView(rangeTwoButton, layoutParams);

			layoutParams = new RelativeLayout.LayoutParams(screenWidth / 4,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins((570 * screenWidth) / 800,
					(30 * screenHeight) / 480, 0, 0);
			root.addView(rangeThreeButton, layoutParams);
			// A tap anywhere on the root layout advances to the next number.
			root.setOnClickListener(new NumbersNextListener(this));
			findViewById(R.id.home_btn).setOnClickListener(new NumbersExitClickListener(this));
		} catch (Exception e) {

		}
		// super.onCreate runs after setup, even if setup threw.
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
		animationThread.setRunning(false);
		super.onPause();
	}

	@Override
	protected void onResume() {
		startBackgroundMusic();
		animationView.createThread();
		animationThread = animationView.getThread();
		animationThread.setAnimation(landscapeImages1);
		animationThread.setRunning(true);
		// A touch prompt is posted one second after every resume, not only the first one.
		handler.postDelayed(new NumbersTouchPromptTask(this), 1000);
		if (Constants.showProgress) {
			try {
				AdView mAdView = new AdView(this);
				mAdView.setAdSize(AdSize.BANNER);
				mAdView.setAdUnitId(MainActivity.bannerAdUnitId);

				FrameLayout container = (FrameLayout) findViewById(R.id.banner);
				container.removeAllViews();
				container.addView(mAdView);
				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);

				billImageView = (ImageView) findViewById(R.id.imageView1);
				SharedPreferences preferences = getSharedPreferences(
						"com.midevex.teachingparrot", 0);
				// The default is true, so the buy image shows unless "appbillsupport" was stored
				// as false.
				Boolean adShows = preferences.getBoolean("appbillsupport", true);
				if (adShows) {
					billImageView.setVisibility(View.VISIBLE);
				} else {
					billImageView.setVisibility(View.GONE);
				}
				billImageView.setOnClickListener(new NumbersBuyClickListener(this));
			} catch (Exception e) {
			}
		}
		super.onResume();
	}

}
