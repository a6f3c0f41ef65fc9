/*
 * Runs a missing-letter word game: each round hides one letter of a word from the loaded list and
 * offers four distinct letter tiles, one of them right. loadNextWord builds the round's views and
 * shared state (targetWord, typedLetters, blankIndex, blankView), onClick reads that state to
 * check a tap, and slideOutViews animates the round away. Timed steps go through the shared
 * Handler as posted tasks. The canAnswer and inputLocked flags gate taps between rounds and during
 * feedback. onResume starts the animation thread that each step retargets with setAnimation, and
 * onPause stops it.
 */
package com.midevex.teachingparrot;

import android.app.Activity;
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
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midevex.teachingparrot.animation.AnimationThread;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class LettersInContextActivity extends BaseActivity implements View.OnClickListener{

	private ImageView billImage = null;
	Constants gameData;
	List words;
	String targetWord;
	LinearLayout lettersContainer;
	LinearLayout optionsContainer;
	TextView blankView;
	String currentColor;
	LinearLayout.LayoutParams optionParams;
	private RelativeLayout.LayoutParams containerParams;
	private Handler handler;
	/**
	 * Counts every occurrence of missingLetter in targetWord, not only the one that is blanked.
	 */
	int blankCount;
	/**
	 * Position of the blank in both typedLetters and lettersContainer; onClick writes the tapped
	 * letter into this slot.
	 */
	int blankIndex;
	String missingLetter;
	Set optionLetters;
	/**
	 * One entry per letter of targetWord, with the blank held as "_" until a letter is tapped;
	 * onClick rebuilds the guessed word from it.
	 */
	List typedLetters;
	List colors;
	/**
	 * Cleared on a right answer so further taps in the same round do nothing; loadNextWord sets it
	 * again.
	 */
	boolean canAnswer = true;
	boolean inputLocked;
	AnimationThread thread;

	private com.midevex.teachingparrot.animation.AnimationView view;
	/**
	 * Grows a view from nothing to full size around its centre over 500 ms, starting after delay
	 * ms, so callers can stagger the pop-in of several views.
	 */
	private static Animation createPopAnimation (int delay){
		ScaleAnimation anim = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setInterpolator(new AccelerateInterpolator());
		anim.setRepeatCount(0);
		anim.setDuration(500);
		anim.setStartOffset(delay);
		return anim;
	}
	private int screenWidth;
	private int screenHeight;
	SpeechHelper tts;
	MediaPlayer clickPlayer;

	/**
	 * Marks input as locked, so onClick ignores taps, and schedules a LettersContextUnlockTask
	 * after millis. unlockInput is the only shown place that clears the flag.
	 */
	private void lockInput (long millis){
		inputLocked = true;
		handler.postDelayed(new LettersContextUnlockTask(this), millis);
	}

	/**
	 * Starts a round by choosing colour, missing letter and word, then rebuilds both containers
	 * from scratch. All round state is written here, so onClick and slideOutViews depend on it
	 * having run first.
	 */
	static void loadNextWord(LettersInContextActivity activity) {
		activity.canAnswer = true;
		activity.currentColor = (String) activity.colors.get(Constants.random.nextInt(activity.colors.size()));
		activity.missingLetter = activity.gameData.getRandomLetter();
		String letter = activity.missingLetter;
		// Shuffling first makes the first matching word a random pick among all words that contain
		// the letter.
		Collections.shuffle(activity.words);

		// Pick the first word that contains the missing letter
		Iterator iterator = activity.words.iterator();
		// Stays empty when no word contains the letter, and then no letter views are built.
		String word = "";
		while (iterator.hasNext()) {
			String candidate = (String) iterator.next();
			if (candidate.toLowerCase(Locale.US).contains(letter.toLowerCase(Locale.US))) {
				word = candidate;
				break;
			}
		}
		activity.targetWord = word;
		activity.blankCount = 0;
		activity.lettersContainer.removeAllViews();
		Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "GEOMETRI.ttf");

		// Answer options: the missing letter plus random other letters, four in total
		activity.optionLetters = new HashSet();
		activity.optionLetters.add(activity.missingLetter);
		// The set ignores repeats, so the loop keeps drawing until there are four distinct
		// letters; slideOutViews relies on this count of four.
		while (activity.optionLetters.size() <= 3) {
			activity.optionLetters.add(activity.gameData.getRandomLetter());
		}
		// Shuffling the copy gives the tiles a random order rather than the set's iteration order.
		List options = new ArrayList(activity.optionLetters);
		Collections.shuffle(options);
		activity.optionsContainer.removeAllViews();
		for (int i = 0; i < options.size(); i++) {
			TextView option = new TextView(activity);
			option.setTypeface(typeface);
			option.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.font_size_word_options));
			option.setTextColor(Color.parseColor("#FFF87433"));
			option.setGravity(Gravity.CENTER);
			option.setBackgroundResource(R.drawable.frame2);
			option.setText(((String) options.get(i)).toUpperCase());
			option.setOnClickListener(activity);
			// Each tile is a square one ninth of the screen width, e.g. 120 x 120 px on a 1080 px
			// wide display.
			activity.optionParams = new LinearLayout.LayoutParams(activity.getDisplayMetrics().widthPixels / 9,
					activity.getDisplayMetrics().widthPixels / 9);
			activity.optionsContainer.addView(option, activity.optionParams);
			option.startAnimation(createPopAnimation(0));
		}

		activity.typedLetters = new ArrayList();
		int position = 0;
		// For "Banana" with missing letter "a", matches fall at positions 1, 3 and 5: blankCount
		// ends at 3, blankIndex is 1 and typedLetters becomes B, _, n, a, n, a.
		for (int i = 0; i < word.length(); i++) {
			String symbol = String.valueOf(word.charAt(i));
			if (symbol.equalsIgnoreCase(activity.missingLetter)) {
				activity.blankCount++;
				// Only the first occurrence of the letter becomes the blank
				if (activity.blankCount == 1) {
					symbol = "_";
					activity.blankIndex = position;
				}
			}
			activity.typedLetters.add(symbol);
			TextView letterView = new TextView(activity);
			letterView.setTypeface(typeface);
			letterView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.font_size_word));
			letterView.setTextColor(Color.parseColor(activity.currentColor));
			letterView.setPadding(5, 5, 5, 5);
			letterView.setText(symbol);
			activity.lettersContainer.addView(letterView);
			// Letters pop in 150 ms apart, so the sixth letter starts at 750 ms.
			letterView.startAnimation(createPopAnimation(position * 150));
			position++;
			// True on the blank's own iteration, which is where blankView is captured for the
			// right-answer reveal.
			if (symbol.equalsIgnoreCase("_") && activity.blankCount == 1) {
				activity.blankView = letterView;
			}
		}
		activity.thread.setAnimation(activity.landscapeImages5);
		activity.tts.speak("Find missing letter ");
	}

	/**
	 * Tries the tapped option in the blank. Taps are ignored while input is locked, and after a
	 * right answer until loadNextWord resets canAnswer.
	 */
	@Override
	public void onClick(View view) {
		if(canAnswer && !inputLocked){

			TextView answer = (TextView)view;
			String symbol = answer.getText().toString().toLowerCase(Locale.US);

			// Put the chosen letter into the blank and rebuild the word
			String currentWord = "";
			// Inserting at blankIndex and removing the shifted old entry replaces that slot, so
			// the list keeps its length and a second try overwrites the earlier wrong letter.
			typedLetters.add(blankIndex, symbol);
			typedLetters.remove(blankIndex +1);
			// The first letter is uppercased and the rest lowercased, but the check below ignores
			// case, so only the letters matter. With "Banana" and a tapped "N" the result is
			// "Bnnana", which fails.
			for (int i = 0; i < typedLetters.size(); i++) {
				if(i == 0){
					currentWord += ((String)typedLetters.get(i)).toUpperCase();
				}
				else{
					currentWord += ((String)typedLetters.get(i)).toLowerCase();
				}
			}

			if(!currentWord.equalsIgnoreCase(targetWord)){
				// Wrong tap: input is locked for 2 s while the tile turns red and shrinks to 80 %
				// in 150 ms; the blank on screen keeps its "_".
				lockInput(2000);
				answer.setTextColor(Color.RED);
				ScaleAnimation anim = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				anim.setInterpolator(new AccelerateInterpolator());
				anim.setRepeatCount(0);
				anim.setDuration(150);
				answer.startAnimation(anim);

				thread.setAnimation(landscapeImages4);
				tts.speak(gameData.getWrongAnswer());
			}
			else{
				// Right tap: a shorter 1 s lock plus canAnswer set to false, and the tile turns
				// green and grows to 120 %.
				lockInput(1000);
				canAnswer = false;
				answer.setTextColor(Color.GREEN);
				ScaleAnimation anim = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				anim.setInterpolator(new AccelerateInterpolator());
				anim.setRepeatCount(0);
				anim.setDuration(150);
				answer.startAnimation(anim);

				thread.setAnimation(landscapeImages3);
				tts.speak(gameData.getRightAnswer());
				if(!this.isPlaying()){
					startBackgroundSound();
				}
				// The revealed letter is capitalised only when it is the word's first letter,
				// matching the casing used when the word is rebuilt.
				if(blankIndex == 0){
					blankView.setText(missingLetter.toUpperCase());
				}
				else{
					blankView.setText(missingLetter.toLowerCase());
				}
				// This task runs at 1.5 s, after the 1 s lock has expired; canAnswer still blocks
				// taps in the gap.
				handler.postDelayed(new LettersContextSpeakTask(this), 1500);
			}
		}
	}


	/**
	 * Moves a view one screen width right and one screen height down over 500 ms, after delay ms;
	 * setFillAfter keeps it at the end point, so it stays off screen.
	 */
	final Animation createSlideOutAnimation(int delay){
		TranslateAnimation anim = new TranslateAnimation(0, getDisplayMetrics().widthPixels,
				0, getDisplayMetrics().heightPixels);
		anim.setDuration(500);
		anim.setFillAfter( true );
		anim.setInterpolator( new AccelerateInterpolator());
		anim.setStartOffset(delay);
		return anim;

	}

	static void unlockInput(LettersInContextActivity activity) {
		activity.inputLocked = false;
	}

	/**
	 * Slides out the four option tiles and then the letters, 150 ms apart within each container
	 * and all after a 1 s pause. Removing click listeners stops taps on leaving tiles. The option
	 * loop expects exactly four children, the count loadNextWord builds.
	 */
	static void slideOutViews(LettersInContextActivity activity) {
		for (int i = 0; i < 4; i++) {
			View child = activity.optionsContainer.getChildAt(i);
			child.startAnimation(activity.createSlideOutAnimation(i * 150 + 1000));
			child.setOnClickListener(null);
		}
		for (int i = 0; i < activity.lettersContainer.getChildCount(); i++) {
			View child = activity.lettersContainer.getChildAt(i);
			child.startAnimation(activity.createSlideOutAnimation(i * 150 + 1000));
			child.setOnClickListener(null);
		}
		// The last letter finishes sliding out last
		activity.lettersContainer.getChildAt(activity.lettersContainer.getChildCount() - 1).getAnimation()
				.setAnimationListener(new LettersContextAnimationListener(activity));
	}

	@Override
	public void onBackPressed() {
		// Stopping speech and playing the click are best effort: any failure is swallowed so the
		// back navigation still proceeds.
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
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.letters_in_context);
		Constants.soundEnabled = false;
		lettersContainer = (LinearLayout)findViewById(R.id.letters_container); 
		optionsContainer = (LinearLayout)findViewById(R.id.options_container);
		handler = new Handler();
		// Copied into an ArrayList so Collections.shuffle in loadNextWord can reorder it.
		words = new ArrayList(new Constants().loadWords());
		tts = new SpeechHelper(this);
		gameData = new Constants();

		screenWidth = getDisplayMetrics().widthPixels;
		screenHeight = getDisplayMetrics().heightPixels;

		// Both containers start at half the screen width; letters sit 1/20 of the height down and
		// options two thirds down, giving top margins of 54 and 720 px on a 1080 px tall screen.
		containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		containerParams.setMargins(screenWidth/2, screenHeight/20, 0, 0);

		lettersContainer.setLayoutParams(containerParams);
		containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		containerParams.setMargins(screenWidth/2, (int) (screenHeight/1.5), 0, 0);

		optionsContainer.setLayoutParams(containerParams);


		colors = new ArrayList();
		colors.add("#FF10065a");
		colors.add("#FF142B05");
		colors.add("#FF0006ff");
		colors.add("#ff6A3432");

		// Replaced by loadNextWord at the start of each round.
		currentColor = (String) colors.get(Constants.random.nextInt(colors.size()));

		view = (com.midevex.teachingparrot.animation.AnimationView)findViewById(R.id.animation_view);
		findViewById(R.id.home_btn).setOnClickListener(new LettersContextExitClickListener(this));
	}


	@Override
	protected void onDestroy() {

		// Releases the click player and speech helper, ignoring failures so super.onDestroy still
		// runs.
		try {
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
		// thread is assigned in onResume, which Android calls before onPause.
		thread.setRunning(false);
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume(); 
		// Failures anywhere in this setup are ignored, so a step that throws silently skips the
		// steps after it.
		try{
			startBackgroundMusic();

			// Each resume creates a new thread from the view rather than restarting the previous
			// one.
			view.createThread();
			thread = view.getThread();

			thread.setAnimation(landscapeImages6);

			thread.setRunning(true);

			// The first round is shown through LettersContextShowTask one second after resuming.
			handler.postDelayed(new LettersContextShowTask(this), 1000);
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
					// A missing key counts as true, so the buy image shows unless the preference
					// was stored as false.
					if(preferences.getBoolean("appbillsupport", true)){
						billImage.setVisibility(View.VISIBLE);
					}
					else{
						billImage.setVisibility (View.GONE);
					}
					billImage.setOnClickListener(new LettersContextBuyClickListener(this));
				}
				catch(Exception e){}
			}}
		catch(Exception e){}
	}


}
