/*
 * Runs an addition or subtraction quiz on one screen. onCreate builds the screen by hand at
 * positions computed from the screen size: at LEVEL1 it shows two number boxes, and at other
 * levels it shows two rows of parrot pictures, with four answer boxes below in both cases.
 * showNextQuestion picks the operands, fills the answer boxes and speaks the question, then posts
 * a delayed task. onClick compares the tapped box with the answer field. onResume must run before
 * a question is shown, since it creates the animation thread that showNextQuestion and onClick
 * drive; onPause stops that thread again.
 */
package com.midevex.teachingparrot;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.midevex.teachingparrot.animation.AnimationThread;
import com.midevex.teachingparrot.animation.AnimationView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * All four answer boxes register this activity as their listener, so onClick handles every choice
 * and tells them apart only by their text.
 */
public class AddSubActivity extends BaseActivity implements OnClickListener {

	private RelativeLayout rootLayout;

	/**
	 * Reassigned with a new instance before each addView, so no two views share one params object.
	 */
	private LayoutParams layoutParams;

	ImageView operatorImage;

	/**
	 * Only created when the level is not LEVEL1; the number views are only created at LEVEL1, so
	 * the pair that is not used stays null.
	 */
	LinearLayout firstRow,secondRow;

	TextView firstNumberView;

	TextView secondNumberView;

	TextView option1;

	TextView option2;

	TextView option3;

	TextView option4;

	int screenWidth;

	private int screenHeight;

	int firstOperand;

	int secondOperand;

	/**
	 * Ranges from 2 to 20 for ADD, and from 0 to 9 for subtraction once the operands are ordered.
	 */
	int answer;

	/**
	 * Holds the answer plus three different wrong values; being a set, it drops repeats, which is
	 * what keeps the four choices distinct.
	 */
	Set choiceSet;

	List shuffledChoices;

	private Typeface font;

	Bitmap parrotBitmap;

	SpeechHelper speechHelper;

	Handler handler;

	private Constants constantsHolder;

	MediaPlayer clickPlayer;

	AnimationThread parrotAnimator;

	private AnimationView animationView;

	/**
	 * Gates onClick, so taps made while a question is being set up are ignored.
	 */
	boolean inputEnabled = false;

	private ImageView adImage = null;

	// Lets the answer choices react to taps.
	void enableInput() {
		inputEnabled = true;
	}

	// Picks two operands, shows them as numbers or parrot rows and speaks the
	// question with four shuffled answer choices.
	void showNextQuestion() {
		try {
			inputEnabled = false;
			// Both operands fall between 1 and 10 inclusive.
			firstOperand = random.nextInt(10) + 1;
			secondOperand = random.nextInt(10) + 1;
			if (Constants.operation == Operation.ADD) {
				answer = firstOperand + secondOperand;
				operatorImage.setImageResource(R.drawable.plus);
			} else {
				// The operands are swapped so the difference is never negative; for example, 3 and
				// 7 become 7 − 3 = 4.
				if (firstOperand < secondOperand) {
					int temp = firstOperand;
					firstOperand = secondOperand;
					secondOperand = temp;
				}
				answer = firstOperand - secondOperand;
				operatorImage.setImageResource(R.drawable.minus);
			}
			if (Constants.currentLevel != Level.LEVEL1) {
				firstRow.removeAllViews();
				secondRow.removeAllViews();
				for (int i = 0; i < firstOperand; i++) {
					// Splits the screen width so each parrot gets a slot about twice its width.
					// For example, a width of 1280 with 5 parrots gives 1280 / 10.5 ≈ 121.9 px.
					float maxWidth = screenWidth / (firstOperand * 2.1f);
					parrotBitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.parrotcounting);
					// A picture that already fits is shown at its natural size; a wider one is
					// scaled down to maxWidth.
					if (maxWidth >= parrotBitmap.getWidth()) {
						ImageView parrotView = new ImageView(this);
						parrotView.setImageResource(R.drawable.parrotcounting);
						firstRow.addView(parrotView);
					} else {
						ImageView parrotView = new ImageView(this);
						// The height is scaled by the same factor to keep the proportions. For
						// example, a 200×150 picture with a maxWidth of 121.9 gets a scale of
						// about 0.61 and becomes 121×91.
						float scale = maxWidth / parrotBitmap.getWidth();
						parrotBitmap = Bitmap.createScaledBitmap(parrotBitmap,
								(int) maxWidth,
								(int) (scale * parrotBitmap.getHeight()), true);
						parrotView.setImageBitmap(parrotBitmap);
						firstRow.addView(parrotView);
					}
				}
				// Repeats the first row's sizing for the second operand, so a row with fewer
				// parrots can use wider slots.
				for (int i = 0; i < secondOperand; i++) {
					float maxWidth = screenWidth / (secondOperand * 2.1f);
					parrotBitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.parrotcounting);
					if (maxWidth >= parrotBitmap.getWidth()) {
						ImageView parrotView = new ImageView(this);
						parrotView.setImageResource(R.drawable.parrotcounting);
						secondRow.addView(parrotView);
					} else {
						ImageView parrotView = new ImageView(this);
						float scale = maxWidth / parrotBitmap.getWidth();
						parrotBitmap = Bitmap.createScaledBitmap(parrotBitmap,
								(int) maxWidth,
								(int) (scale * parrotBitmap.getHeight()), true);
						parrotView.setImageBitmap(parrotBitmap);
						secondRow.addView(parrotView);
					}
				}
			} else {
				firstNumberView.setText("" + firstOperand);
				secondNumberView.setText("" + secondOperand);
			}
			choiceSet = new HashSet<Integer>();
			choiceSet.add(answer);
			// Draws until three distinct wrong values exist. Addition draws from 1 to 20 and
			// subtraction from 1 to 10, and both ranges leave enough values besides the answer for
			// the loop to finish.
			while (choiceSet.size() < 4) {
				parrotAnimator.setAnimation(landscapeImages5);
				if (Constants.operation == Operation.ADD) {
					choiceSet.add(random.nextInt(20) + 1);
				} else if (Constants.operation == Operation.SUB) {
					choiceSet.add(random.nextInt(10) + 1);
				}
			}
			// Copies the set into a list and shuffles it, so the right answer's box changes from
			// question to question.
			shuffledChoices = new ArrayList<Integer>(choiceSet);
			Collections.shuffle(shuffledChoices);
			if (Constants.operation == Operation.ADD) {
				if (Constants.currentLevel == Level.LEVEL1) {
					speechHelper.speak("Find sum of " + firstOperand + " and "
							+ secondOperand);
				} else {
					speechHelper.speak("Find sum of all parrots.");
				}
				// Each branch posts a different follow-up task: after 2000 ms for addition, after
				// 2100 ms for spoken subtraction, and after 3500 ms for parrot subtraction.
				handler.postDelayed(new AddSubResetTask(this), 2000);
			} else if (Constants.operation == Operation.SUB) {
				if (Constants.currentLevel == Level.LEVEL1) {
					speechHelper.speak("substract  " + secondOperand + " from "
							+ firstOperand);
					handler.postDelayed(new AddSubStartRunnable(this), 2100);
				} else {
					speechHelper
							.speak("subtract second row parrots from first row parrots;");
					handler.postDelayed(new AddSubUpdateRunnable(this), 3500);
				}
			}
			// The list always holds exactly four values, so indexes 0 to 3 are present.
			option1.setText("" + shuffledChoices.get(0));
			option2.setText("" + shuffledChoices.get(1));
			option3.setText("" + shuffledChoices.get(2));
			option4.setText("" + shuffledChoices.get(3));
		} catch (Exception e) {
		}
	}

	@Override
	public void onBackPressed() {
		try {
			// Silences any speech in progress, plays the click sound once, and then lets the
			// superclass handle the back press. Each press makes a new player, which is kept in
			// clickPlayer so onDestroy can release it.
			speechHelper.stop();
			clickPlayer = MediaPlayer.create(this,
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
	public void onClick(View v) {
		try {
			// Taps do nothing unless input has been enabled through enableInput.
			if (inputEnabled) {
				v.startAnimation(AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.butonanim));
				TextView choiceTextView = (TextView) v;
				// The box text is always an integer set by showNextQuestion, so parsing it gives
				// the value to compare with answer.
				if (answer == Integer.parseInt(choiceTextView.getText()
						.toString().trim())) {
					parrotAnimator.setAnimation(landscapeImages3);
					speechHelper.speak(constantsHolder.getRightAnswer());
					handler.postDelayed(new AddSubNextQuestionTask(this), 1000);
					// Input is disabled after a right answer so further taps cannot score again
					// before AddSubNextQuestionTask runs. A wrong answer leaves input enabled so the
					// child can try again.
					inputEnabled = false;
				} else {
					// A wrong tap only changes the animation and speaks the wrong-answer phrase;
					// the question stays the same.
					parrotAnimator.setAnimation(landscapeImages4);
					speechHelper.speak(constantsHolder.getWrongAnswer());
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		try {
			setContentView(R.layout.add_sub_layout);
			// Clears the shared soundEnabled flag in Constants when this screen opens.
			Constants.soundEnabled = false;
			rootLayout = (RelativeLayout) findViewById(R.id.root);
			speechHelper = new SpeechHelper(AddSubActivity.this);
			constantsHolder = new Constants();
			screenWidth = getDisplayMetrics().widthPixels;
			screenHeight = getDisplayMetrics().heightPixels;
			animationView = (AnimationView) findViewById(R.id.animation_view);
			handler = new Handler();
			font = Typeface
					.createFromAsset(getAssets(),
							"PORKYS.TTF");
			// The level decides which views exist. The same test is repeated when styling and when
			// placing views, so only the views created here are touched.
			if(Constants.currentLevel==Level.LEVEL1){
			firstNumberView = new TextView(this);
			secondNumberView = new TextView(this);}
			else{
				firstRow=new LinearLayout(this);
				secondRow=new LinearLayout(this);
			}
			operatorImage = new ImageView(this);
			option1 = new TextView(this);
			option2 = new TextView(this);
			option3 = new TextView(this);
			option4 = new TextView(this);
			option1.setBackgroundResource(R.drawable.frame4);
			option2.setBackgroundResource(R.drawable.frame4);
			option3.setBackgroundResource(R.drawable.frame4);
			option4.setBackgroundResource(R.drawable.frame4);
			if(Constants.currentLevel==Level.LEVEL1){
				firstNumberView.setTypeface(font);
			secondNumberView.setTypeface(font);
			firstNumberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
					R.dimen.font_size_add_sub));
			secondNumberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
					R.dimen.font_size_add_sub));
			firstNumberView.setTextColor(Color.parseColor("#ff6A3432"));
			secondNumberView.setTextColor(Color.parseColor("#ff6A3432"));
			firstNumberView.setBackgroundResource(R.drawable.frame3);
			secondNumberView.setBackgroundResource(R.drawable.frame3);
			firstNumberView.setGravity(Gravity.CENTER);
			secondNumberView.setGravity(Gravity.CENTER);
			}else{
				firstRow.setOrientation(LinearLayout.HORIZONTAL);
				secondRow.setOrientation(LinearLayout.HORIZONTAL);
				firstRow.setGravity(Gravity.CENTER_HORIZONTAL);
				secondRow.setGravity(Gravity.CENTER_HORIZONTAL);
			}
			option1.setOnClickListener(this);
			option2.setOnClickListener(this);
			option3.setOnClickListener(this);
			option4.setOnClickListener(this);
			option1.setTypeface(font);
			option2.setTypeface(font);
			option3.setTypeface(font);
			option4.setTypeface(font);
			option1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
					R.dimen.font_size_add_sub_options));
			option2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
					R.dimen.font_size_add_sub_options));
			option3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
					R.dimen.font_size_add_sub_options));
			option4.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
					R.dimen.font_size_add_sub_options));
			option1.setGravity(Gravity.CENTER);
			option2.setGravity(Gravity.CENTER);
			option3.setGravity(Gravity.CENTER);
			option4.setGravity(Gravity.CENTER);

			option1.setTextColor(Color.parseColor("#FF10065a"));
			option2.setTextColor(Color.parseColor("#FF10065a"));
			option3.setTextColor(Color.parseColor("#FF10065a"));
			option4.setTextColor(Color.parseColor("#FF10065a"));

			if(Constants.currentLevel==Level.LEVEL1){
			// Positions are fractions of the screen. For example, on a 1280×720 screen the first
			// number box is 167×180 px, with a left margin of about 673 px and a top margin of
			// about 87 px.
			layoutParams = new LayoutParams(
					(int) (screenHeight / 4.3), screenHeight / 4);
			layoutParams.setMargins((int) (screenWidth / 1.9),
					(int) (screenHeight / 8.2), 0, 0);// ( left, top, right,
														// bottom)
			rootLayout.addView(firstNumberView, layoutParams);

			layoutParams = new LayoutParams((screenWidth / 10),
					(screenWidth / 10));
			layoutParams.setMargins((int) (screenWidth / 1.4),
					(int) (screenHeight / 7.4), 0, 0);
			rootLayout.addView(operatorImage, layoutParams);

			layoutParams = new LayoutParams(
					(int) (screenHeight / 4.3), screenHeight / 4);
			layoutParams.setMargins((int) (2 * screenWidth / 2.4),
					(int) (screenHeight / 8.2), 0, 0);
			rootLayout.addView(secondNumberView, layoutParams);}
			else{
				
				// Each parrot row fills the width but starts halfway across the screen. The second
				// row sits lower, at screenHeight / 2.7.
				layoutParams = new LayoutParams(
						 LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(
						(screenWidth / 2),
						10, 0, 0);
				rootLayout.addView(firstRow, layoutParams);
				
				layoutParams = new LayoutParams((screenWidth / 10),
						(screenWidth / 10));
				layoutParams.setMargins((int) (screenWidth / 1.5),
						(int) (screenHeight / 5.0), 0, 0);
				rootLayout.addView(operatorImage, layoutParams);
				
				layoutParams = new LayoutParams(
						 LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(
						(screenWidth / 2),
						(int) (screenHeight / 2.7), 0, 0);
				rootLayout.addView(secondRow, layoutParams);
				
			}
			// The answer boxes form a 2×2 grid of squares, each screenHeight / 4.8 on a side. On a
			// 1280×720 screen that is 150 px, with left edges near 711 and 1024 and tops near 378
			// and 553.
			layoutParams = new LayoutParams((int) (screenHeight / 4.8),
					(int) (screenHeight / 4.8));
			layoutParams.setMargins((int) (screenWidth / 1.8),
					(int) (screenHeight / 1.9), 0, 0);
			rootLayout.addView(option1, layoutParams);

			layoutParams = new LayoutParams((int) (screenHeight / 4.8),
					(int) (screenHeight / 4.8));
			layoutParams.setMargins((int) (2 * screenWidth / 2.5),
					(int) (screenHeight / 1.9), 0, 0);
			rootLayout.addView(option2, layoutParams);

			layoutParams = new LayoutParams((int) (screenHeight / 4.8),
					(int) (screenHeight / 4.8));
			layoutParams.setMargins((int) (screenWidth / 1.8),
					(int) (screenHeight / 1.3), 0, 0);
			rootLayout.addView(option3, layoutParams);

			layoutParams = new LayoutParams((int) (screenHeight / 4.8),
					(int) (screenHeight / 4.8));
			layoutParams.setMargins((int) (2 * screenWidth / 2.5),
					(int) (screenHeight / 1.3), 0, 0);
			rootLayout.addView(option4, layoutParams);
			findViewById(R.id.home_btn).setOnClickListener(new HomeClickListener(AddSubActivity.this));
		} catch (Exception e) {
		}
		// All the setup runs before super.onCreate. An exception anywhere in the try skips the
		// rest of the setup without any message.
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		try {
			// clickPlayer is set only after a back press. It is stopped if still playing and then
			// released, and the speech helper is torn down as well.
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
		// Only stops the thread's running flag; onResume builds a new thread rather than
		// restarting this one.
		parrotAnimator.setRunning(false);
		super.onPause();
	}

	@Override
	protected void onResume() {
		try {
			startBackgroundMusic();
			// createThread must come before getThread, because parrotAnimator holds whichever
			// thread was created last.
			animationView.createThread();
			parrotAnimator = animationView.getThread();
			parrotAnimator.setAnimation(landscapeImages5);
			parrotAnimator.setRunning(true);
			// AddSubRefreshTask is posted one second after each resume.
			handler.postDelayed(new AddSubRefreshTask(this), 1000);
			// The banner ad and the ad image are set up only when Constants.showProgress is true.
			if (Constants.showProgress) {
				// Create an ad.
				AdView adView = new AdView(this);
				adView.setAdSize(AdSize.BANNER);
				adView.setAdUnitId(MainActivity.bannerAdUnitId);

				// Add the AdView to the view hierarchy. The view will have no
				// size
				// until the ad is loaded.
				FrameLayout layout = (FrameLayout) findViewById(R.id.banner);
				// Clears the container first, so resuming several times does not stack banners.
				layout.removeAllViews();
				layout.addView(adView);

				// Start loading the ad.
				adView.loadAd(new AdRequest.Builder()
						.build());
				adImage = (ImageView) findViewById(R.id.imageView1);
				SharedPreferences sharedPreferences = getSharedPreferences(
						"com.midevex.teachingparrot", 0); // 0 - for private mode
				// The appbillsupport preference defaults to true when unset; a true value shows
				// the ad image, and false hides it and frees its space.
				boolean bolibabilling = sharedPreferences.getBoolean(
						"appbillsupport", true);
				if (bolibabilling) {
					adImage.setVisibility(View.VISIBLE);
				} else {
					adImage.setVisibility(View.GONE);
				}
				adImage.setOnClickListener(new AdClickListener(this));
			}
		} catch (Exception e) {
		}

		super.onResume();
	}
}
