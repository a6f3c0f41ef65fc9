/*
 * Runs a picture quiz for one lesson topic: it builds a list of named pictures for the topic in
 * Constants.category, shows four different pictures on the right half of the screen, speaks a
 * prompt plus the target's name, and judges which picture the child taps. After setup in onCreate,
 * a FindOutRefreshTask is posted. showNextQuestion picks the target and three others, and onClick
 * compares the tapped picture's name with correctItem. A right answer fades the pictures and posts
 * a FindOutUpdateTask; a wrong one speaks and repeats the prompt. Every path shares the
 * answerEnabled gate, which delayed Handler callbacks reopen. animationThread exists only after
 * onResume, so calls that use it rely on onResume having run.
 */
package com.midevex.teachingparrot;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.midevex.teachingparrot.animation.AnimationThread;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The options panel and the animated parrot share one screen: onCreate adds the panel to the root
 * layout, and onResume starts a fresh animation thread each time the screen comes back.
 */
public class FindOutActivity extends BaseActivity implements OnClickListener {
	private com.midevex.teachingparrot.animation.AnimationView		animationView;
	/**
	 * Replaced on every onResume by the thread that animationView has just created; setAnimation
	 * calls elsewhere affect whichever thread was set most recently.
	 */
	AnimationThread													animationThread;
	private View													optionsView;
	private RelativeLayout											rootLayout;

	private RelativeLayout.LayoutParams								optionsParams;

	SpeechHelper													speechHelper;
	/**
	 * The four picture views map by position to options: options.get(0) is drawn in option1View,
	 * and so on up to index 3 in option4View.
	 */
	ImageView														option1View;
	ImageView														option2View;
	ImageView														option3View;
	ImageView														option4View;
	/**
	 * Used only as a scratch variable while onCreate builds the topic list; afterwards it holds
	 * the last item added and nothing reads it.
	 */
	private ItemData												currentItem;
	/**
	 * Full pool of items for the current topic. It stays null when Constants.category matches none
	 * of the five topics checked; the exception that showNextQuestion then throws is caught, and
	 * no question appears.
	 */
	List															choices;
	/**
	 * The four items of the current round in on-screen order; onClick indexes into it by which
	 * view was tapped.
	 */
	List															options;
	/**
	 * Removes repeated random draws: drawing the same list element twice adds the same object,
	 * which the set keeps only once.
	 */
	Set																uniqueOptions;
	/**
	 * Target of the current round; it is read by onClick and by the delayed speech callbacks, so a
	 * wrong answer re-prompts with the same item.
	 */
	ItemData														correctItem;
	Handler															handler;
	/**
	 * Gate for taps. Every answer path and every new question sets it false first, and only a
	 * delayed Handler callback sets it back to true, so taps during speech or the fade are
	 * ignored.
	 */
	boolean															answerEnabled		= false;

	private ImageView												billSupportView		= null;

	/**
	 * Created only when back is pressed and released in onDestroy.
	 */
	MediaPlayer														clickPlayer;

	@Override
	public void onBackPressed() {
		// Failures in stopping speech or playing the click are swallowed, so the back navigation
		// below always happens.
		try {
			speechHelper.stop();
			// MediaPlayer.create returns null when the sound cannot be prepared; the resulting
			// NullPointerException falls into the empty catch.
			clickPlayer = MediaPlayer.create(this, R.raw.click1);
			clickPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			clickPlayer.setVolume(0.99f, 0.99f);
			clickPlayer.setLooping(false);
			clickPlayer.start();
		} catch (Exception _ex) {
		}
		// Called after start() so the click begins before the activity finishes.
		super.onBackPressed();
	}

	private void onRightAnswer() {
		// Closed at once, so a second tap during the fade or the pause after it cannot trigger
		// another answer.
		answerEnabled = false;

		try {
			speechHelper.speak(new Constants().getRightAnswer());
			animationThread.setAnimation(landscapeImages3);
			// One Animation object is shared by all four views, so they fade together and finish
			// at the same moment.
			final Animation animation = new AlphaAnimation(1, 0);// to change visibility from visible to invisible
			animation.setDuration(500);// half a second fade
			animation.setInterpolator(new LinearInterpolator());
			animation.setRepeatCount(0);

			option1View.startAnimation(animation);
			option2View.startAnimation(animation);
			option3View.startAnimation(animation);
			option4View.startAnimation(animation);
			// getAnimation returns the shared instance just started, so this one listener reports
			// the end of the fade for all four views.
			option4View.getAnimation().setAnimationListener(new AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					try {
						// Timeline: the fade takes 500 ms, then the task is posted 2500 ms later,
						// so the next step comes about 3000 ms after the right tap.
						handler.postDelayed(new FindOutUpdateTask(FindOutActivity.this), 2500);
					} catch (Exception _ex) {
					}
				}

			});
		} catch (Exception _ex) {
		}
	}

	/** The step after the right-answer fade: the options come back with the next question. */
	void updateDisplay() {
		try {
			// Clears the finished fade from each view before new images are set for the next
			// round.
			option1View.clearAnimation();
			option2View.clearAnimation();
			option3View.clearAnimation();
			option4View.clearAnimation();
			showNextQuestion();
			// Switches the parrot back to the same animation that onResume starts with, ending the
			// right-answer animation.
			animationThread.setAnimation(landscapeImages5);
		} catch (Exception _ex) {
		}
	}

	// Picks a target item plus three other distinct items and shows them in random order
	void showNextQuestion() {
		try {
			// Taps stay blocked until the prompt has had time to play; see the 2000 ms callback
			// below.
			answerEnabled = false;
			// Emptied so the previous round's items do not count toward the four needed now.
			uniqueOptions.clear();
			// nextInt(size) gives an index from 0 to size - 1; an empty list makes nextInt throw,
			// and the outer catch ends the method with nothing shown.
			correctItem = (ItemData) choices.get(Constants.random.nextInt(choices.size()));
			uniqueOptions.add(correctItem);
			// Keeps drawing until four different items are held. choices needs at least four
			// entries or this never ends; the smallest list built here, colours, has 12.
			while (uniqueOptions.size() < 4) {
				uniqueOptions.add((ItemData) choices.get(Constants.random.nextInt(choices.size())));
			}
			// HashSet order follows hash codes, not draw order, so the list is shuffled to give
			// the target an unbiased position among the four.
			options = new ArrayList<>(uniqueOptions);
			Collections.shuffle(options);
			option1View.setImageResource(((ItemData) options.get(0)).getImage());
			option2View.setImageResource(((ItemData) options.get(1)).getImage());
			option3View.setImageResource(((ItemData) options.get(2)).getImage());
			option4View.setImageResource(((ItemData) options.get(3)).getImage());
			// Speech starts 250 ms after the images change: first the fixed prompt, then the
			// target's name.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						speechHelper.speak(new Constants().getSelectGiven());
						speechHelper.speak(correctItem.getName());
					} catch (Exception _ex) {
					}
				}
			}, 250);
			// Example timeline: images appear at 0 ms, speech at 250 ms, taps accepted from 2000
			// ms.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					answerEnabled = true;
				}
			}, 2000);
		} catch (Exception _ex) {
		}
	}

	private void onWrongAnswer() {
		try {
			// Blocks further taps while the feedback and the repeated prompt play.
			answerEnabled = false;
			speechHelper.speak(new Constants().getWrongAnswer());
			// The prompt and target name are repeated 1800 ms later, leaving time for the
			// wrong-answer phrase; the question and the picture order do not change.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						speechHelper.speak(new Constants().getSelectGiven());
						speechHelper.speak(correctItem.getName());
					} catch (Exception _ex) {
					}
				}
			}, 1800);
			// The wrong-answer parrot animation stays until onRightAnswer changes it. Nothing
			// here switches it back.
			animationThread.setAnimation(landscapeImages4);
			// Taps reopen at 3500 ms, 1700 ms after the repeated prompt began.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					answerEnabled = true;
				}
			}, 3500);
		} catch (Exception _ex) {
		}
	}

	@Override
	public void onClick(View v) {
		try {
			// Each branch checks both the view id and answerEnabled, so a tap while disabled
			// matches no branch and does nothing. Before the first round answerEnabled is false,
			// so the empty options list is never indexed.
			if (v.getId() == R.id.option1 && answerEnabled) {
				// Right and wrong are decided by name, ignoring case, not by object identity;
				// names within one topic list must therefore differ by more than case.
				if (((ItemData) options.get(0)).getName().equalsIgnoreCase(correctItem.getName())) {
					onRightAnswer();
				} else {
					onWrongAnswer();
				}
			} else {
				if (v.getId() == R.id.option2 && answerEnabled) {
					if (((ItemData) options.get(1)).getName().equalsIgnoreCase(correctItem.getName())) {
						onRightAnswer();
					} else {
						onWrongAnswer();
					}
				} else {
					if (v.getId() == R.id.option3 && answerEnabled) {
						if (((ItemData) options.get(2)).getName().equalsIgnoreCase(correctItem.getName())) {
							onRightAnswer();
						} else {
							onWrongAnswer();
						}
					} else {
						if (v.getId() == R.id.option4 && answerEnabled) {
							if (((ItemData) options.get(3)).getName().equalsIgnoreCase(correctItem.getName())) {
								onRightAnswer();
							} else {
								onWrongAnswer();
							}
						}
					}
				}
			}
		} catch (Exception ex) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.findout_layout);
			// Sets the shared static Constants.soundEnabled flag to false as the screen is built,
			// so other code reading it sees the new value.
			Constants.soundEnabled = false;
			animationView = (com.midevex.teachingparrot.animation.AnimationView) findViewById(R.id.animation_view);
			speechHelper = new SpeechHelper(this);
			// Created on the main thread, so every delayed callback in this class runs on the UI
			// thread and may touch views directly.
			handler = new Handler();

			rootLayout = (RelativeLayout) findViewById(R.id.root);
			// Inflated without a parent, so its size and position come only from optionsParams at
			// addView.
			optionsView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.options_layout, null);
			// Half the screen wide and full height, pushed right by a left margin of half the
			// width. For example, on a 1280-pixel-wide screen the panel is 640 wide and starts at
			// x = 640.
			optionsParams = new RelativeLayout.LayoutParams(getDisplayMetrics().widthPixels / 2,
					getDisplayMetrics().heightPixels);

			optionsParams.setMargins(getDisplayMetrics().widthPixels / 2, 0, 0, 0);

			rootLayout.addView(optionsView, optionsParams);

			option1View = (ImageView) optionsView.findViewById(R.id.option1);
			option2View = (ImageView) optionsView.findViewById(R.id.option2);
			option3View = (ImageView) optionsView.findViewById(R.id.option3);
			option4View = (ImageView) optionsView.findViewById(R.id.option4);

			// All four pictures share this activity's onClick, which tells them apart by view id.
			option1View.setOnClickListener(this);
			option2View.setOnClickListener(this);
			option3View.setOnClickListener(this);
			option4View.setOnClickListener(this);

			// Empty containers keep options and uniqueOptions non-null before the first question
			// is built.
			options = new ArrayList();
			uniqueOptions = new HashSet();
			// Only one topic list is built, chosen by Constants.category. Each entry pairs the
			// name that is spoken and compared in onClick with the picture shown in an option
			// view.
			if (Constants.category == LessonTopic.COLORS) {
				choices = new ArrayList<ItemData>();
				currentItem = new ItemData();
				currentItem.setName("Black");
				currentItem.setImage(R.drawable.colours_black);
				choices.add(currentItem);
				currentItem = new ItemData();
				currentItem.setName("Blue");
				currentItem.setImage(R.drawable.colours_blue);
				choices.add(currentItem);
				currentItem = new ItemData();
				currentItem.setName("Brown");
				currentItem.setImage(R.drawable.colours_brown);
				choices.add(currentItem);
				currentItem = new ItemData();
				currentItem.setName("Green");
				currentItem.setImage(R.drawable.colours_green);
				choices.add(currentItem);
				currentItem = new ItemData();
				currentItem.setName("Orange");
				currentItem.setImage(R.drawable.colours_orange);
				choices.add(currentItem);
				currentItem = new ItemData();
				currentItem.setName("Pink");
				currentItem.setImage(R.drawable.colours_pink);
				choices.add(currentItem);
				currentItem = new ItemData();
				currentItem.setName("Purple");
				currentItem.setImage(R.drawable.colours_purple);
				choices.add(currentItem);
				currentItem = new ItemData();
				currentItem.setName("Red");
				currentItem.setImage(R.drawable.colours_red);
				choices.add(currentItem);
				currentItem = new ItemData();
				currentItem.setName("Rose");
				currentItem.setImage(R.drawable.colours_rose);
				choices.add(currentItem);
				currentItem = new ItemData();
				currentItem.setName("Skyblue");
				currentItem.setImage(R.drawable.colours_skyblue);
				choices.add(currentItem);
				currentItem = new ItemData();
				currentItem.setName("White");
				currentItem.setImage(R.drawable.colours_white);
				choices.add(currentItem);
				currentItem = new ItemData();
				currentItem.setName("Yellow");
				currentItem.setImage(R.drawable.colours_yellow);
				choices.add(currentItem);
			} else {
				// Shapes pool: 24 items.
				if (Constants.category == LessonTopic.SHAPES) {
					choices = new ArrayList<ItemData>();
					currentItem = new ItemData();
					currentItem.setName("Circle");
					currentItem.setImage(R.drawable.shapes_circle);
					choices.add(currentItem);
					currentItem = new ItemData();
					currentItem.setName("Rectangle");
					currentItem.setImage(R.drawable.shapes_rectangle);
					choices.add(currentItem);
					currentItem = new ItemData();
					currentItem.setName("Cone");
					currentItem.setImage(R.drawable.shapes_cone);
					choices.add(currentItem);
					currentItem = new ItemData();
					currentItem.setName("Cube");
					currentItem.setImage(R.drawable.shapes_cube);
					choices.add(currentItem);
					currentItem = new ItemData();
					currentItem.setName("Cuboid");
					currentItem.setImage(R.drawable.shapes_cubeoid);
					choices.add(currentItem);
					currentItem = new ItemData();
					currentItem.setName("Cylinder");
					currentItem.setImage(R.drawable.shapes_cylinder);
					choices.add(currentItem);
					currentItem = new ItemData();
					currentItem.setName("Decagon");
					currentItem.setImage(R.drawable.shapes_decagon);
					choices.add(currentItem);
					currentItem = new ItemData();
					currentItem.setName("Diamond");
					currentItem.setImage(R.drawable.shapes_diamond);
					choices.add(currentItem);
					currentItem = new ItemData();
					currentItem.setName("Heptagon");
					currentItem.setImage(R.drawable.shapes_heptagon);
					choices.add(currentItem);
					currentItem = new ItemData();
					currentItem.setName("Hexagon");
					currentItem.setImage(R.drawable.shapes_hexagon);
					choices.add(currentItem);
					currentItem = new ItemData();
					currentItem.setName("Hexagonal Prism");
					currentItem.setImage(R.drawable.shapes_hexagonalprism);
					choices.add(currentItem);
					currentItem = new ItemData();
					currentItem.setName("Nanogon");
					currentItem.setImage(R.drawable.shapes_nonagon);
					choices.add(currentItem);
					currentItem = new ItemData();
					currentItem.setName("Octagon");
					currentItem.setImage(R.drawable.shapes_octagon);
					choices.add(currentItem);
					currentItem = new ItemData();
					currentItem.setName("Oval");
					currentItem.setImage(R.drawable.shapes_oval);
					choices.add(currentItem);
					currentItem = new ItemData();
					currentItem.setName("Parallelogram");
					currentItem.setImage(R.drawable.shapes_parallelogram);
					choices.add(currentItem);
					currentItem = new ItemData();
					currentItem.setName("Pentagon");
					currentItem.setImage(R.drawable.shapes_pentagon);
					choices.add(currentItem);
					currentItem = new ItemData();
					currentItem.setName("Rhombus");
					currentItem.setImage(R.drawable.shapes_rhombus);
					choices.add(currentItem);
					currentItem = new ItemData();
					currentItem.setName("Sphere");
					currentItem.setImage(R.drawable.shapes_sphere);
					choices.add(currentItem);
					currentItem = new ItemData();
					currentItem.setName("Square");
					currentItem.setImage(R.drawable.shapes_square);
					choices.add(currentItem);
					currentItem = new ItemData();
					currentItem.setName("Square based pyramid");
					currentItem.setImage(R.drawable.shapes_squarebasedpyramid);
					choices.add(currentItem);
					currentItem = new ItemData();
					currentItem.setName("Trapezium");
					currentItem.setImage(R.drawable.shapes_trapeziun);
					choices.add(currentItem);
					currentItem = new ItemData();
					currentItem.setName("Triangle");
					currentItem.setImage(R.drawable.shapes_triangle);
					choices.add(currentItem);
					currentItem = new ItemData();
					currentItem.setName("Triangular based pyramid");
					currentItem.setImage(R.drawable.shapes_traingularbasedpyramid);
					choices.add(currentItem);
					currentItem = new ItemData();
					currentItem.setName("Triangular prism");
					currentItem.setImage(R.drawable.shapes_traingularprism);
					choices.add(currentItem);
				} else {
					// Body parts pool: 28 items; Hand and Hands are separate entries whose names
					// differ, so the name check tells them apart.
					if (Constants.category == LessonTopic.HUMANPARTS) {
						choices = new ArrayList<ItemData>();
						currentItem = new ItemData();
						currentItem.setName("Back");
						currentItem.setImage(R.drawable.bodyparts_back);
						choices.add(currentItem);
						currentItem = new ItemData();
						currentItem.setName("Cheek");
						currentItem.setImage(R.drawable.bodyparts_cheek);
						choices.add(currentItem);
						currentItem = new ItemData();
						currentItem.setName("Chest");
						currentItem.setImage(R.drawable.bodyparts_chest);
						choices.add(currentItem);
						currentItem = new ItemData();
						currentItem.setName("Chin");
						currentItem.setImage(R.drawable.bodyparts_chin);
						choices.add(currentItem);
						currentItem = new ItemData();
						currentItem.setName("Ear");
						currentItem.setImage(R.drawable.bodyparts_ear);
						choices.add(currentItem);
						currentItem = new ItemData();
						currentItem.setName("Elbow");
						currentItem.setImage(R.drawable.bodyparts_elbow);
						choices.add(currentItem);
						currentItem = new ItemData();
						currentItem.setName("Eyebrows");
						currentItem.setImage(R.drawable.bodyparts_eyebrows);
						choices.add(currentItem);
						currentItem = new ItemData();
						currentItem.setName("Eyes");
						currentItem.setImage(R.drawable.bodyparts_eyes);
						choices.add(currentItem);
						currentItem = new ItemData();
						currentItem.setName("Face");
						currentItem.setImage(R.drawable.bodyparts_face);
						choices.add(currentItem);
						currentItem = new ItemData();
						currentItem.setName("Feet");
						currentItem.setImage(R.drawable.bodyparts_feet);
						choices.add(currentItem);
						currentItem = new ItemData();
						currentItem.setName("Palm");
						currentItem.setImage(R.drawable.bodyparts_palm);
						choices.add(currentItem);
						currentItem = new ItemData();
						currentItem.setName("Forehead");
						currentItem.setImage(R.drawable.bodyparts_forehead);
						choices.add(currentItem);
						currentItem = new ItemData();
						currentItem.setName("Hair");
						currentItem.setImage(R.drawable.bodyparts_hair);
						choices.add(currentItem);
						currentItem = new ItemData();
						currentItem.setName("Hand");
						currentItem.setImage(R.drawable.bodyparts_hand);
						choices.add(currentItem);
						currentItem = new ItemData();
						currentItem.setName("Hands");
						currentItem.setImage(R.drawable.bodyparts_hands);
						choices.add(currentItem);
						currentItem = new ItemData();
						currentItem.setName("Head");
						currentItem.setImage(R.drawable.bodyparts_head);
						choices.add(currentItem);
						currentItem = new ItemData();
						currentItem.setName("Hip");
						currentItem.setImage(R.drawable.bodyparts_hip);
						choices.add(currentItem);
						currentItem = new ItemData();
						currentItem.setName("Knee");
						currentItem.setImage(R.drawable.bodyparts_knee);
						choices.add(currentItem);
						currentItem = new ItemData();
						currentItem.setName("Legs");
						currentItem.setImage(R.drawable.bodyparts_legs);
						choices.add(currentItem);
						currentItem = new ItemData();
						currentItem.setName("Lips");
						currentItem.setImage(R.drawable.bodyparts_lips);
						choices.add(currentItem);
						currentItem = new ItemData();
						currentItem.setName("Mouth");
						currentItem.setImage(R.drawable.bodyparts_mouth);
						choices.add(currentItem);
						currentItem = new ItemData();
						currentItem.setName("Neck");
						currentItem.setImage(R.drawable.bodyparts_neck);
						choices.add(currentItem);
						currentItem = new ItemData();
						currentItem.setName("Nose");
						currentItem.setImage(R.drawable.bodyparts_nose);
						choices.add(currentItem);
						currentItem = new ItemData();
						currentItem.setName("Shoulder");
						currentItem.setImage(R.drawable.bodyparts_shoulder);
						choices.add(currentItem);
						currentItem = new ItemData();
						currentItem.setName("Fingers");
						currentItem.setImage(R.drawable.bodyparts_fingers);
						choices.add(currentItem);
						currentItem = new ItemData();
						currentItem.setName("Teeth");
						currentItem.setImage(R.drawable.bodyparts_teeth);
						choices.add(currentItem);
						currentItem = new ItemData();
						currentItem.setName("Toe");
						currentItem.setImage(R.drawable.bodyparts_toe);
						choices.add(currentItem);
						currentItem = new ItemData();
						currentItem.setName("Tongue");
						currentItem.setImage(R.drawable.bodyparts_toung);
						choices.add(currentItem);
					} else {
						// Animals pool: 34 items.
						if (Constants.category == LessonTopic.ANIMALS) {
							choices = new ArrayList<ItemData>();
							currentItem = new ItemData();
							currentItem.setName("Cat");
							currentItem.setImage(R.drawable.animals_cat);
							choices.add(currentItem);
							currentItem = new ItemData();
							currentItem.setName("Dog");
							currentItem.setImage(R.drawable.animals_dog);
							choices.add(currentItem);
							currentItem = new ItemData();
							currentItem.setName("Lion");
							currentItem.setImage(R.drawable.animals_lion);
							choices.add(currentItem);
							currentItem = new ItemData();
							currentItem.setName("Tiger");
							currentItem.setImage(R.drawable.animals_tiger);
							choices.add(currentItem);
							currentItem = new ItemData();
							currentItem.setName("Fish");
							currentItem.setImage(R.drawable.animals_fish);
							choices.add(currentItem);
							currentItem = new ItemData();
							currentItem.setName("Elephant");
							currentItem.setImage(R.drawable.animals_elephant);
							choices.add(currentItem);
							currentItem = new ItemData();
							currentItem.setName("Monkey");
							currentItem.setImage(R.drawable.animals_monkey);
							choices.add(currentItem);
							currentItem = new ItemData();
							currentItem.setName("Dolphin");
							currentItem.setImage(R.drawable.animals_dolphin);
							choices.add(currentItem);
							currentItem = new ItemData();
							currentItem.setName("Deer");
							currentItem.setImage(R.drawable.animals_deer);
							choices.add(currentItem);
							currentItem = new ItemData();
							currentItem.setName("Bear");
							currentItem.setImage(R.drawable.animals_bear);
							choices.add(currentItem);
							currentItem = new ItemData();
							currentItem.setName("Crab");
							currentItem.setImage(R.drawable.animals_crab);
							choices.add(currentItem);
							currentItem = new ItemData();
							currentItem.setName("Frog");
							currentItem.setImage(R.drawable.animals_frog);
							choices.add(currentItem);
							currentItem = new ItemData();
							currentItem.setName("Giraffe");
							currentItem.setImage(R.drawable.animals_girafee);
							choices.add(currentItem);
							currentItem = new ItemData();
							currentItem.setName("Goat");
							currentItem.setImage(R.drawable.animals_goat);
							choices.add(currentItem);
							currentItem = new ItemData();
							currentItem.setName("Grasshopper");
							currentItem.setImage(R.drawable.animals_grassopher);
							choices.add(currentItem);
							currentItem = new ItemData();
							currentItem.setName("Hen");
							currentItem.setImage(R.drawable.animals_hen);
							choices.add(currentItem);
							currentItem = new ItemData();
							currentItem.setName("Hippopotamus");
							currentItem.setImage(R.drawable.animals_hippo);
							choices.add(currentItem);
							currentItem = new ItemData();
							currentItem.setName("Horse");
							currentItem.setImage(R.drawable.animals_horse);
							choices.add(currentItem);
							currentItem = new ItemData();
							currentItem.setName("Octopus");
							currentItem.setImage(R.drawable.animals_octopus);
							choices.add(currentItem);
							currentItem = new ItemData();
							currentItem.setName("Panda");
							currentItem.setImage(R.drawable.animals_panda);
							choices.add(currentItem);
							currentItem = new ItemData();
							currentItem.setName("Peacock");
							currentItem.setImage(R.drawable.animals_peacock);
							choices.add(currentItem);
							currentItem = new ItemData();
							currentItem.setName("Pigeon");
							currentItem.setImage(R.drawable.animals_pegion);
							choices.add(currentItem);
							currentItem = new ItemData();
							currentItem.setName("Penguin");
							currentItem.setImage(R.drawable.animals_pengvin);
							choices.add(currentItem);
							currentItem = new ItemData();
							currentItem.setName("Rabbit");
							currentItem.setImage(R.drawable.animals_rabbit);
							choices.add(currentItem);
							currentItem = new ItemData();
							currentItem.setName("Reindeer");
							currentItem.setImage(R.drawable.animals_raindeer);
							choices.add(currentItem);
							currentItem = new ItemData();
							currentItem.setName("Rat");
							currentItem.setImage(R.drawable.animals_rat);
							choices.add(currentItem);
							currentItem = new ItemData();
							currentItem.setName("Shark");
							currentItem.setImage(R.drawable.animals_shark);
							choices.add(currentItem);
							currentItem = new ItemData();
							currentItem.setName("Snake");
							currentItem.setImage(R.drawable.animals_snake);
							choices.add(currentItem);
							currentItem = new ItemData();
							currentItem.setName("Squirrel");
							currentItem.setImage(R.drawable.animals_squarel);
							choices.add(currentItem);
							currentItem = new ItemData();
							currentItem.setName("Starfish");
							currentItem.setImage(R.drawable.animals_starfish);
							choices.add(currentItem);
							currentItem = new ItemData();
							currentItem.setName("Tortoise");
							currentItem.setImage(R.drawable.animals_tortoise);
							choices.add(currentItem);
							currentItem = new ItemData();
							currentItem.setName("Wolf");
							currentItem.setImage(R.drawable.animals_wolf);
							choices.add(currentItem);
							currentItem = new ItemData();
							currentItem.setName("Yak");
							currentItem.setImage(R.drawable.animals_yak);
							choices.add(currentItem);
							currentItem = new ItemData();
							currentItem.setName("Zebra");
							currentItem.setImage(R.drawable.animals_zebra);
							choices.add(currentItem);
						} else {
							// Fruits pool: 24 items.
							if (Constants.category == LessonTopic.FRUITS) {
								choices = new ArrayList<ItemData>();
								currentItem = new ItemData();
								currentItem.setName("Apple");
								currentItem.setImage(R.drawable.fruits_apple);
								choices.add(currentItem);
								currentItem = new ItemData();
								currentItem.setName("Apricot");
								currentItem.setImage(R.drawable.fruits_apricot);
								choices.add(currentItem);
								currentItem = new ItemData();
								currentItem.setName("Avocado");
								currentItem.setImage(R.drawable.fruits_avocado);
								choices.add(currentItem);
								currentItem = new ItemData();
								currentItem.setName("Banana");
								currentItem.setImage(R.drawable.fruits_banana);
								choices.add(currentItem);
								currentItem = new ItemData();
								currentItem.setName("Blackberry");
								currentItem.setImage(R.drawable.fruits_blackberry);
								choices.add(currentItem);
								currentItem = new ItemData();
								currentItem.setName("Cherry");
								currentItem.setImage(R.drawable.fruits_cherry);
								choices.add(currentItem);
								currentItem = new ItemData();
								currentItem.setName("Fig");
								currentItem.setImage(R.drawable.fruits_fig);
								choices.add(currentItem);
								currentItem = new ItemData();
								currentItem.setName("Guava");
								currentItem.setImage(R.drawable.fruits_guva);
								choices.add(currentItem);
								currentItem = new ItemData();
								currentItem.setName("Grapes");
								currentItem.setImage(R.drawable.fruits_grapes);
								choices.add(currentItem);
								currentItem = new ItemData();
								currentItem.setName("Kiwi");
								currentItem.setImage(R.drawable.fruits_kiwi);
								choices.add(currentItem);
								currentItem = new ItemData();
								currentItem.setName("Lemon");
								currentItem.setImage(R.drawable.fruits_leoman);
								choices.add(currentItem);
								currentItem = new ItemData();
								currentItem.setName("Lime");
								currentItem.setImage(R.drawable.fruits_lime);
								choices.add(currentItem);
								currentItem = new ItemData();
								currentItem.setName("Lychee");
								currentItem.setImage(R.drawable.fruits_lychee);
								choices.add(currentItem);
								currentItem = new ItemData();
								currentItem.setName("Mango");
								currentItem.setImage(R.drawable.fruits_mango);
								choices.add(currentItem);
								currentItem = new ItemData();
								currentItem.setName("Muskmelon");
								currentItem.setImage(R.drawable.fruits_muskmillon);
								choices.add(currentItem);
								currentItem = new ItemData();
								currentItem.setName("Orange");
								currentItem.setImage(R.drawable.fruits_orange);
								choices.add(currentItem);
								currentItem = new ItemData();
								currentItem.setName("Papaya");
								currentItem.setImage(R.drawable.fruits_papaya);
								choices.add(currentItem);
								currentItem = new ItemData();
								currentItem.setName("Pear");
								currentItem.setImage(R.drawable.fruits_pear);
								choices.add(currentItem);
								currentItem = new ItemData();
								currentItem.setName("Peach");
								currentItem.setImage(R.drawable.fruits_peach);
								choices.add(currentItem);
								currentItem = new ItemData();
								currentItem.setName("Pineapple");
								currentItem.setImage(R.drawable.fruits_pineapple);
								choices.add(currentItem);
								currentItem = new ItemData();
								currentItem.setName("Pomegranate");
								currentItem.setImage(R.drawable.fruits_pomeogranate);
								choices.add(currentItem);
								currentItem = new ItemData();
								currentItem.setName("Star Fruits");
								currentItem.setImage(R.drawable.fruits_starfruit);
								choices.add(currentItem);
								currentItem = new ItemData();
								currentItem.setName("Strawberry");
								currentItem.setImage(R.drawable.fruits_straberry);
								choices.add(currentItem);
								currentItem = new ItemData();
								currentItem.setName("Watermelon");
								currentItem.setImage(R.drawable.fruits_watermileon);
								choices.add(currentItem);
							}
						}
					}
				}
			}

			// onCreate itself never calls showNextQuestion; it posts FindOutRefreshTask, built
			// with this activity, to run 2500 ms after setup.
			handler.postDelayed(new FindOutRefreshTask(this), 2500);
			// The home button finishes the screen directly, without the click sound and the speech
			// stop that onBackPressed performs.
			findViewById(R.id.home_btn).setOnClickListener(new OnClickListener() {
				public void onClick(View paramView) {
					try {
						finish();
					} catch (Exception ex) {
					}
				}
			});
		} catch (Exception _ex) {
		}
	}

	@Override
	protected void onDestroy() {
		try {
			// stop() is called only while playing, because calling it in some other player states
			// throws IllegalStateException; release() frees the native player either way.
			if (clickPlayer != null) {
				if (clickPlayer.isPlaying()) {
					clickPlayer.stop();
				}
				clickPlayer.release();
			}
			if (speechHelper != null) {
				speechHelper.destroy();
			}
			// System.gc only asks the runtime to collect and may do nothing.
			System.gc();
		} catch (Exception _ex) {
		}
		// Reached even if cleanup threw, since the catch above swallows every exception.
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Stops the thread created in onResume; the next onResume builds a new one rather than
		// restarting this one.
		animationThread.setRunning(false);
		super.onPause();
	}

	@Override
	protected void onResume() {
		// startBackgroundMusic comes from the base class and is called on every resume.
		startBackgroundMusic();
		animationView.createThread();
		animationThread = animationView.getThread();
		// Each resume starts with this animation, so the wrong-answer animation does not survive a
		// pause.
		animationThread.setAnimation(landscapeImages5);
		animationThread.setRunning(true);
		// The banner and the purchase image are set up only when Constants.showProgress is true;
		// otherwise the banner frame is left untouched.
		if (Constants.showProgress) {
			try {
				AdView adView = new AdView(this);
				adView.setAdSize(AdSize.BANNER);
				// Old children are removed before the new AdView is added, so repeated resumes do
				// not stack banners in the frame.
				adView.setAdUnitId(MainActivity.bannerAdUnitId);
				((FrameLayout) findViewById(R.id.banner)).removeAllViews();
				((FrameLayout) findViewById(R.id.banner)).addView(adView);
				adView.loadAd(new AdRequest.Builder().build());

				billSupportView = (ImageView) findViewById(R.id.imageView1);
				// Mode 0 is Context.MODE_PRIVATE.
				SharedPreferences localSharedPreferences = getSharedPreferences("com.midevex.teachingparrot", 0);
				// The default of true means the purchase image shows when the key has never been
				// saved.
				Boolean appBillSupport = Boolean.valueOf(localSharedPreferences.getBoolean("appbillsupport", true));
				if (appBillSupport) {
					billSupportView.setVisibility(View.VISIBLE);
				} else {
					billSupportView.setVisibility(View.GONE);
				}
				billSupportView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View paramView) {
						try {
							try {
								// Opens the purchase screen; the nested catches swallow any
								// failure to start it.
								startActivity(new Intent(getApplicationContext(), InAppPurchaseActivity.class));
							} catch (Exception ex) {
							}
						} catch (Exception localException2) {
						}
					}
				});
			} catch (Exception localException1) {
			}
		}
		// The base class's onResume runs last, after the thread and banner are set up.
		super.onResume();
	}
}
