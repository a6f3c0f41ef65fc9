/*
 * Shows the alphabet one letter at a time, speaking each letter and filling the screen in steps
 * timed through a shared Handler. currentIndex selects the letter in letterNames and, at the same
 * position, its picture in letterImages and word in wordNames. showCurrentLetter resets the views
 * and starts the steps: in capital mode steps 1 and 2 start together, otherwise step 1 runs and a
 * LettersDisplayTask is posted a second later. playLetterStep clears one view and posts the
 * runnables that fill it and speak; taps on the root layout go to LettersNextClickListener.
 */
package com.midevex.teachingparrot;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midevex.teachingparrot.animation.AnimationThread;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LettersLearningActivity extends BaseActivity {

	TextView upperLetterView;
	TextView lowerLetterView;
	TextView letterWordView;
	ImageView letterImage;
	private final int minValue = 0;
	private final int midValue = 12;
	private final int nextValue = 13;
	private final int maxValue = 33;
	/**
	 * Index into letterNames, letterImages and wordNames; showCurrentLetter wraps it back to 0
	 * when out of range.
	 */
	int currentIndex = 0;
	private RelativeLayout.LayoutParams layoutParams;
	Handler handler;
	Bitmap bitmap;
	int screenWidth;
	int screenHeight;

	/**
	 * Cleared at the start of each letter's steps.
	 */
	boolean inputEnabled = true;
	SpeechHelper tts;
	MediaPlayer clickPlayer;
	private RelativeLayout rootLayout;
	private Typeface typeface;
	private AnimationThread thread;
	private com.midevex.teachingparrot.animation.AnimationView view;
	List<String> wordNames;
	private List letterNames;
	List<Integer> letterImages;
	private DisplayMetrics displayMetrics;

	/**
	 * Resets every view before the new letter's steps run. An index past either end goes to 0, not
	 * to the nearest end, so -1 and 26 both show "a".
	 */
	final void showCurrentLetter() {

		inputEnabled = false;
		upperLetterView.setText("");
		lowerLetterView.setText("");
		letterWordView.setText("");
		letterImage.setImageResource(R.drawable.alpha);
		if(currentIndex >= letterNames.size() || currentIndex < 0){
			currentIndex = 0;
		}
		String currentSmallLetter = (String) letterNames.get(currentIndex);

		// This text is cleared again at once by playLetterStep(1, ...), leaving the upper view
		// empty until its posted updater runs.
		upperLetterView.setText(currentSmallLetter.toUpperCase(Locale.getDefault()));
		if(Constants.letterCase == LetterCase.CAPLETTERS){
			lowerLetterView.setVisibility(View.GONE);
			letterWordView.setVisibility(View.VISIBLE);
			// Both steps start together, so their posted tasks run side by side: each updater at
			// 500 ms and each speech runnable at 750 ms.
			playLetterStep(1, "");
			playLetterStep(2, "little ");
		}
		else{
			lowerLetterView.setVisibility(View.VISIBLE);
			letterImage.setVisibility(View.GONE);
			letterWordView.setVisibility(View.GONE);
			playLetterStep(1,"");

			// Lowercase mode runs step 1 now and hands the rest to LettersDisplayTask after 1 s,
			// passing the index and letter fixed at this moment.
			handler.postDelayed(new LettersDisplayTask(this,  currentIndex, currentSmallLetter), 1000);

		}
	}

	/**
	 * Index 1 clears the upper view and 2 the lower one; the updater is posted at 500 ms and the
	 * speech at 750 ms, so text changes before speech. Step 2 leaves the background animation
	 * unchanged; other steps switch it by letter case mode, and a mode that is neither leaves it
	 * alone. Any exception is swallowed.
	 */
	final void playLetterStep(int index, String speakText) {
		try {
			String currentSmallLetter = (String) letterNames.get(currentIndex);

			if(index == 1){
				upperLetterView.setText("");
			}
			else if(index == 2){
				lowerLetterView.setText("");
			}

			handler.postDelayed(new LetterDisplayUpdater(this, index, currentSmallLetter), 500);
			handler.postDelayed(new LetterSpeechRunnable(this, speakText, currentSmallLetter), 750);
			if(Constants.letterCase == LetterCase.CAPLETTERS){
				if(index != 2){
					thread.setAnimation(landscapeImages1);
				}
			}
			else if(Constants.letterCase == LetterCase.SMALLLETTERS){
				if(index != 2){
					thread.setAnimation(landscapeImages2);
				}
			}
		} catch (Exception ex) { }
	}

	/**
	 * Static entry for running step 2 from code that holds only the activity reference.
	 */
	static void playSecondStep(LettersLearningActivity activity, String speakText) {
		activity.playLetterStep(2, speakText);
	}

	@Override
	public void onBackPressed() {
		// The click sound and speech stop are best effort; failures are ignored so back navigation
		// always goes ahead.
		try{
			tts.stop();
			clickPlayer = MediaPlayer.create(this, R.raw.click1);
			clickPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			clickPlayer.setVolume(0.99f, 0.99f);
			clickPlayer.setLooping(false);
			clickPlayer.start();
		} catch (Exception e) {}    
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// All setup is in one try, so a failure part way leaves later fields null without a
		// message; super.onCreate runs after it either way.
		try {

			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.learning_letters);
			Constants.soundEnabled = false;
			handler = new Handler();
			letterNames = new ArrayList(); 
			view = (com.midevex.teachingparrot.animation.AnimationView)findViewById(R.id.animation_view);
			// The three lists built here must keep the same order and length, 26 entries each,
			// because one currentIndex reads all three.
			letterNames.add("a");
			letterNames.add("b");
			letterNames.add("c");
			letterNames.add("d");
			letterNames.add("e");
			letterNames.add("f");
			letterNames.add("g");
			letterNames.add("h");
			letterNames.add("i");
			letterNames.add("j");
			letterNames.add("k");
			letterNames.add("l");
			letterNames.add("m");
			letterNames.add("n");
			letterNames.add("o");
			letterNames.add("p");
			letterNames.add("q");
			letterNames.add("r");
			letterNames.add("s");
			letterNames.add("t");
			letterNames.add("u");
			letterNames.add("v");
			letterNames.add("w");
			letterNames.add("x");
			letterNames.add("y");
			letterNames.add("z");

			letterImages = new ArrayList();
			letterImages.add(R.drawable.letters_apple);
			letterImages.add(R.drawable.letters_ball);
			letterImages.add(R.drawable.letters_cat);
			letterImages.add(R.drawable.letters_dog);
			letterImages.add(R.drawable.letters_elephant);
			letterImages.add(R.drawable.letters_frog);
			letterImages.add(R.drawable.letters_goat);
			letterImages.add(R.drawable.letters_horse);
			letterImages.add(R.drawable.letters_ice);
			letterImages.add(R.drawable.letters_jug);
			letterImages.add(R.drawable.letters_kite);
			letterImages.add(R.drawable.letters_lion);
			letterImages.add(R.drawable.letters_monkey);
			letterImages.add(R.drawable.letters_nest);
			letterImages.add(R.drawable.letters_orange);
			letterImages.add(R.drawable.letters_peacock);
			letterImages.add(R.drawable.letters_queen);
			letterImages.add(R.drawable.letters_rabbit);
			letterImages.add(R.drawable.letters_snake);
			letterImages.add(R.drawable.letters_tiger);
			letterImages.add(R.drawable.letters_umberilla);
			letterImages.add(R.drawable.letters_van);
			letterImages.add(R.drawable.letters_watch);
			letterImages.add(R.drawable.letters_xmas);
			letterImages.add(R.drawable.letters_yak);
			letterImages.add(R.drawable.letters_zebra);

			wordNames = new ArrayList();
			wordNames.add("Apple");
			wordNames.add("Ball");
			wordNames.add("Cat");
			wordNames.add("Dog");
			wordNames.add("Elephant");
			wordNames.add("Frog");
			wordNames.add("Goat");
			wordNames.add("Horse");
			wordNames.add("Icecream");
			wordNames.add("Jug");
			wordNames.add("Kite");
			wordNames.add("Lion");
			wordNames.add("Monkey");
			wordNames.add("nest");
			wordNames.add("Orange");
			wordNames.add("Peacock");
			wordNames.add("Queen");
			wordNames.add("Rabbit");
			wordNames.add("Snake");
			wordNames.add("Tiger");
			wordNames.add("Umbrella");
			wordNames.add("Van");
			wordNames.add("Watch");
			wordNames.add("xmas");
			wordNames.add("Yak");
			wordNames.add("Zebra");

			displayMetrics = getResources().getDisplayMetrics();

			screenWidth = this.displayMetrics.widthPixels;
			screenHeight = this.displayMetrics.heightPixels;

			tts = new SpeechHelper(this);

			upperLetterView = (TextView) findViewById(R.id.upper_letter);
			lowerLetterView = (TextView) findViewById(R.id.lower_letter);
			letterWordView = (TextView) findViewById(R.id.letter_word);
			letterImage = (ImageView) findViewById(R.id.letter_image);
			rootLayout = (RelativeLayout)findViewById(R.id.root);

			rootLayout.setOnClickListener(new LettersNextClickListener (this));
			typeface = Typeface.createFromAsset(getAssets(), "GEOMETRI.ttf");
			upperLetterView.setTypeface(typeface);
			lowerLetterView.setTypeface(typeface);
			letterWordView.setTypeface(typeface);


			// The word caption uses the letter size divided by 3.2, e.g. 300 px letters give a
			// caption of about 94 px.
			upperLetterView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_ABC123));
			lowerLetterView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_ABC123));
			letterWordView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (getResources().getDimension(R.dimen.font_size_ABC123))/3.2f);

			layoutParams = new RelativeLayout.LayoutParams(screenWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Centres each letter view vertically: the top margin is half the screen height minus
			// half the text size, e.g. 540 − 150 = 390 px for a 1080 px tall screen and 300 px
			// text.
			layoutParams.setMargins(0, (int) ((screenHeight / 2) - (upperLetterView.getTextSize()/2)), 0, 0);
			upperLetterView.setLayoutParams(layoutParams);
			layoutParams = new RelativeLayout.LayoutParams(screenWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(0, (int) ((screenHeight / 2) - (lowerLetterView.getTextSize()/2)) , 0, 0);
			lowerLetterView.setLayoutParams(layoutParams);
			// The picture is screenHeight/2.3 tall and starts a third of the way down, since h/2 −
			// h/6 = h/3; on a 1080 px screen it is about 470 px tall at 360 px.
			layoutParams = new RelativeLayout.LayoutParams(screenWidth, (int) (screenHeight/2.3f));
			layoutParams.setMargins(0,( screenHeight / 2 ) - (screenHeight/6), 0, 0);
			letterImage.setLayoutParams(layoutParams);
			// The caption takes the right half of the screen, one eighth of the height from the
			// top.
			layoutParams = new RelativeLayout.LayoutParams(screenWidth/2, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(screenWidth/2,screenHeight/8, 0, 0);
			letterWordView.setLayoutParams(layoutParams);

			upperLetterView.setGravity(Gravity.CENTER_HORIZONTAL);
			lowerLetterView.setGravity(Gravity.CENTER_HORIZONTAL);
			letterWordView.setGravity(Gravity.CENTER_HORIZONTAL);
			findViewById(R.id.home_btn).setOnClickListener(new LettersExitClickListener(this));
		} catch (Exception ex) { }
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void onDestroy() {

		try {
			// Releases the click player and speech helper, ignoring failures so super.onDestroy
			// still runs.
			if(clickPlayer != null){
				if (clickPlayer.isPlaying()) {
					clickPlayer.stop();
				}
				clickPlayer.release();
			}
			if(tts != null){
				tts.destroy();
			}
			System.gc();
		} catch (Exception e) {}

		super.onDestroy();
	}
	@Override
	protected void onPause() {
		// thread comes from onResume, which Android calls before onPause.
		thread.setRunning(false);
		super.onPause();
	}
	@Override
	protected void onResume() {
		startBackgroundMusic();
		// Each resume builds a new thread, starts it on landscapeImages1 and replays the current
		// letter from its first step.
		view.createThread();
		thread = view.getThread();

		thread.setAnimation(landscapeImages1);
		thread.setRunning(true);
		showCurrentLetter();
		if(Constants.showProgress){
			try{
				AdView adView = new AdView(this);
				adView.setAdSize(AdSize.BANNER);
				adView.setAdUnitId(MainActivity.bannerAdUnitId);
				FrameLayout layout = (FrameLayout)findViewById(R.id.banner);
				layout.removeAllViews();
				layout.addView(adView);
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
				billImage = (ImageView)findViewById(R.id.imageView1);
				SharedPreferences preferences = getSharedPreferences("com.midevex.teachingparrot", Activity.MODE_PRIVATE);
				// A missing key counts as true, so the buy image shows unless the preference was
				// stored as false.
				if(preferences.getBoolean("appbillsupport", true)){
					billImage.setVisibility(View.VISIBLE);
				}
				else{
					billImage.setVisibility (View.GONE);
				}
				billImage.setOnClickListener(new LettersBuyClickListener(this));
			}
			catch(Exception e){
			}
		}

		super.onResume();
	}

	/**
	 * Assigned in onResume only when Constants.showProgress is true.
	 */
	private ImageView billImage = null;

}
