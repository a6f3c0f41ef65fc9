/*
 * Runs a comparison quiz. Each round shows two different random numbers from 1 to 25 in framed
 * text views, and picks at random whether the larger or the smaller one is the answer. startRound
 * fills the views, stores correctAnswer, and posts a speak task and an input task on the shared
 * handler. onClick compares the tapped number with correctAnswer, plays a right or wrong animation
 * and speech, and starts the next round only after a correct tap. onResume builds a new animation
 * thread and a fresh round each time the screen returns, and onPause stops that thread.
 */
package com.midevex.teachingparrot;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midevex.teachingparrot.animation.AnimationThread;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class MaxMinActivity extends BaseActivity implements View.OnClickListener {
	private TextView firstOptionView;
	private ImageView firstFrame;
	private TextView secondOptionView;
	private ImageView secondFrame;
	private RelativeLayout rootLayout;
	/**
	 * Reassigned for the second option pair, so it holds the second pair's params after onCreate.
	 */
	private RelativeLayout.LayoutParams optionLayoutParams;
	/**
	 * Set by startRound to the larger or the smaller shown number, as isMaxMode decides. onClick
	 * matches taps against it.
	 */
	private int correctAnswer;
	/**
	 * Scratch value: startRound writes each drawn number here, then onClick overwrites it with the
	 * number parsed from the tapped view.
	 */
	private int selectedNumber;
	private Random numberRandom;
	/**
	 * Collects the draws so that duplicates are dropped and the two options always differ.
	 */
	private Set pickedNumbers;
	private Typeface fontTypeface;
	private int screenHeight;
	// true: the larger number is the answer, false: the smaller one
	boolean isMaxMode;
	private List choices;
	/**
	 * startRound clears this flag and enableInput sets it again. While it is false, onClick
	 * ignores taps entirely.
	 */
	boolean inputEnabled=true;
	SpeechHelper speechHelper;
	private Handler handler;
	private Constants constants;
	/**
	 * Created only in onBackPressed, so onDestroy has to check it for null before stopping and
	 * releasing it.
	 */
	MediaPlayer clickPlayer ;
	/**
	 * Reassigned on every onResume from the animation view's newly created thread. onClick and
	 * onPause use whichever thread is current.
	 */
	AnimationThread animationThread;
	private com.midevex.teachingparrot.animation.AnimationView animationView;
	private int screenWidth;
	private ImageView billingButton=null;
	private void startRound() {

		try {
			inputEnabled=false;
			Random random = new Random();
			if (random.nextBoolean()) {
				isMaxMode = true;
			} else {
				isMaxMode = false;

			}
			pickedNumbers = new HashSet();
			// Loops until two different values are held. A repeated draw such as 7 then 7 leaves
			// the size at 1 and draws again. nextInt(25) + 1 yields 1 to 25.
			while (pickedNumbers.size() < 2) {
				selectedNumber = numberRandom.nextInt(25) + 1;
				pickedNumbers.add(selectedNumber);
			}
			// A HashSet has no guaranteed order, so the shuffle decides which number goes in the
			// upper option and which in the lower.
			choices = new ArrayList(pickedNumbers);
			Collections.shuffle(choices);
			firstOptionView.setText("" + choices.get(0));
			secondOptionView.setText("" + choices.get(1));
			// Grows each option from zero to full size around its centre over 750 ms. Both views
			// share one animation object, so they zoom together.
			ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			scaleAnimation.setInterpolator(new AccelerateInterpolator());
			scaleAnimation.setRepeatCount(0);
			scaleAnimation.setDuration(750);
			firstOptionView.startAnimation(scaleAnimation);
			secondOptionView.startAnimation(scaleAnimation);
			// The two numbers differ, so there is never a tie. With choices 7 and 19, max mode
			// stores 19 and min mode stores 7.
			if (isMaxMode) {
				if ((Integer) choices.get(0) > (Integer) choices.get(1)) {
					correctAnswer = (Integer) choices.get(0);
				} else {
					correctAnswer = (Integer) choices.get(1);
				}
			} else {
				if ((Integer) choices.get(0) < (Integer) choices.get(1)) {
					correctAnswer = (Integer) choices.get(0);
				} else {
					correctAnswer = (Integer) choices.get(1);
				}
			}
			// Both delays count from now. The prompt task runs at 800 ms, just after the 750 ms
			// zoom ends, and the input task runs at 2500 ms.
			handler.postDelayed(new MaxMinSpeakTask(this), 800);
			handler.postDelayed(new MaxMinEnableInputTask(this), 2500);
		} catch (Exception e) {
		}

	}
	@Override
	public void onBackPressed() {
		try {
			// Silences any speech in progress before playing the click and leaving the screen.
			speechHelper.stop();
			clickPlayer = MediaPlayer.create(MaxMinActivity.this,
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
	public void onClick(View view) {

		try {
			// A wrong answer leaves input enabled so the child can try the other number. Only a
			// correct one starts a new round.
			if (inputEnabled) {
				view.startAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.butonanim));
			// Reads the number back from the tapped view's text, so each option view carries its
			// own value. Both option views share this listener.
			selectedNumber = Integer.parseInt(((TextView) view).getText()
					.toString().trim());
			if (selectedNumber == correctAnswer) {
				animationThread.setAnimation(landscapeImages3);
                speechHelper.speak(constants.getRightAnswer());
                inputEnabled = false;
				// Input is already off here, and startRound keeps it off until enableInput runs
				// for the new round.
				startRound();
			} else {
				animationThread.setAnimation(landscapeImages4);
				speechHelper.speak(constants.getWrongAnswer());
			}
			}
		} catch (Exception e) {
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			setContentView(R.layout.max_min_layout);
			Constants.soundEnabled = false;
			rootLayout = (RelativeLayout) findViewById(R.id.root);
			handler=new Handler();
			constants=new Constants();
			animationView = (com.midevex.teachingparrot.animation.AnimationView) findViewById(R.id.animation_view);
			speechHelper = new SpeechHelper(this);
			firstOptionView = new TextView(this);
			secondOptionView = new TextView(this);
			firstOptionView.setOnClickListener(this);
			secondOptionView.setOnClickListener(this);


			firstFrame=new ImageView(this);
			secondFrame=new ImageView(this);
			firstFrame.setImageResource(R.drawable.frame2);
			secondFrame.setImageResource(R.drawable.frame2);
			screenWidth = getDisplayMetrics().widthPixels;
			screenHeight = getDisplayMetrics().heightPixels;
			fontTypeface = Typeface.createFromAsset(getAssets(),
					"PORKYS.TTF");
			firstOptionView.setTypeface(fontTypeface);
			firstOptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
					R.dimen.font_size_max_min));
			firstOptionView.setTextColor(Color.parseColor("#FF10065a"));
			firstOptionView.setGravity(Gravity.CENTER);
			secondOptionView.setTypeface(fontTypeface);
			secondOptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
					R.dimen.font_size_max_min));
			secondOptionView.setTextColor(Color.parseColor("#FF10065a"));
			secondOptionView.setGravity(Gravity.CENTER);

			numberRandom = new Random();
			// Each option is a square with side screenHeight / 2.5, placed by its left and top
			// margins. On a 1920 x 1080 screen that gives 432 px, a left margin of 1280, and a top
			// margin of 72 for the first option and 600 for the second.
			optionLayoutParams = new RelativeLayout.LayoutParams(
					(int) (screenHeight/2.5),(int) (screenHeight/2.5));
			optionLayoutParams.setMargins((int) (screenWidth/1.5), (int) (screenHeight/15.0f), 0, 0);
			// Frame and number share the same params, so the text view sits exactly over its
			// frame. The frame is added first, so it draws beneath.
			rootLayout.addView(firstFrame,optionLayoutParams); 
			rootLayout.addView(firstOptionView,optionLayoutParams);
			// A new params object is needed because the first pair of views now holds the old one.
			// Changing its margins would move that pair too.
			optionLayoutParams = new RelativeLayout.LayoutParams(
					(int) (screenHeight/2.5),(int) (screenHeight/2.5));
			optionLayoutParams.setMargins((int) (screenWidth/1.5), (int) (screenHeight/1.8f), 0, 0);
			rootLayout.addView(secondFrame,optionLayoutParams);
			rootLayout.addView(secondOptionView,optionLayoutParams);
			findViewById(R.id.home_btn).setOnClickListener(
					new MaxMinBackClickListener(this));
		} catch (Exception e) {
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		try {
			if (clickPlayer != null) {
				if (clickPlayer.isPlaying())
					clickPlayer.stop();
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
		// Halts the thread built in onResume. The next resume creates a new thread rather than
		// restarting this one.
		animationThread.setRunning(false);
		super.onPause();
	}

	@Override
	protected void onResume() {
		startBackgroundMusic();
		animationView.createThread();
		animationThread = animationView.getThread();
		animationThread.setAnimation(landscapeImages5);
		animationThread.setRunning(true);
		// Every return to the screen replaces the numbers and correctAnswer with a new round.
		startRound();
		// The banner and billing button are set up only when Constants.showProgress is true. The
		// container is emptied first so repeated resumes do not stack banners.
		if (Constants.showProgress) {
			try {
				AdView adview = new AdView(this);
				adview.setAdSize(AdSize.BANNER);
				adview.setAdUnitId(MainActivity.bannerAdUnitId);
				FrameLayout adContainer = (FrameLayout) findViewById(R.id.banner);
				adContainer.removeAllViews();
				adContainer.addView(adview);
				AdRequest adRequest1 = new AdRequest.Builder().build();
				adview.loadAd(adRequest1);
				billingButton = (ImageView) findViewById(R.id.imageView1);
				final SharedPreferences prefs;
				prefs = getSharedPreferences("com.midevex.teachingparrot", MODE_PRIVATE);
				// A missing preference counts as true, so the button shows unless appbillsupport
				// was stored as false.
				boolean billing = prefs.getBoolean("appbillsupport",true);
				if(billing){
					billingButton.setVisibility(View.VISIBLE);
				}else{
				 	billingButton.setVisibility(View.GONE);
				}
				billingButton.setOnClickListener(new MaxMinBuyClickListener(this));
			} catch (Exception e) {
			}
		}
		super.onResume();
	}

	/**
	 * Lets taps count again once the question has been asked.
	 */
	static void enableInput(MaxMinActivity activity) {
		activity.inputEnabled = true;
	}
}
