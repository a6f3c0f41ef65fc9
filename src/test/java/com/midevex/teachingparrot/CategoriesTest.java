/*
 * Drives each category from the home screen. open taps a home button and then a dialog choice,
 * builds the screen that was started and fires its speech init. learnSpeaksTappedName draws the
 * bubble view until a chosen bubble is on screen, taps it, and checks that the prompt and then the
 * bubble's name were spoken. testMovesOnOnlyAtNamedPicture checks that a wrong picture repeats the
 * question and the right one replaces the options. Some tests also check that the old click player
 * ends and that the banner frame keeps one ad.
 */
package com.midevex.teachingparrot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Each category family from the home screen: its learn screen, then its test screen. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

	@Test
	public void colours() throws Exception {
		MainActivity home = AppHost.startHome();
		learnSpeaksTappedName(home, R.id.colors_btn, "bubbles", true, "Click on Color balloons.");
		testMovesOnOnlyAtNamedPicture(home, R.id.colors_btn);
	}

	@Test
	public void fruitsAndShapes() throws Exception {
		MainActivity home = AppHost.startHome();
		learnSpeaksTappedName(home, R.id.fruits_btn, "activeItems", false, "Click on Fruit Icons.");
		// The learn screen here is for fruits and the test screen is for shapes. The shapes
		// choices are then searched for the pyramid drawable to check the name it carries.
		FindOutActivity shapes = testMovesOnOnlyAtNamedPicture(home, R.id.shapes_btn);
		assertEquals("Square based pyramid", ((List<?>) shapes.choices).stream().map(ItemData.class::cast)
				.filter(item -> item.getImage() == R.drawable.shapes_squarebasedpyramid)
				.findFirst().get().getName());
		assertEquals(1, ((FrameLayout) home.findViewById(R.id.banner)).getChildCount());
	}

	@Test
	public void bodyPartsAndAnimals() throws Exception {
		MainActivity home = AppHost.startHome();
		learnSpeaksTappedName(home, R.id.humanparts_btn, "activeItems", false, "Click on Body Parts.");
		// The click player in use before animals is tapped. Opening that dialog swaps in a new
		// one, and the test expects the old one to reach END once its click has played.
		MediaPlayer click = home.clickSound;
		testMovesOnOnlyAtNamedPicture(home, R.id.animals_btn);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(click).getState());
		assertEquals(1, ((FrameLayout) home.findViewById(R.id.banner)).getChildCount());
	}

	@Test
	public void animalBubblesAreFreshCopiesAndOneBannerStays() throws Exception {
		MainActivity home = AppHost.startHome();
		Activity learn = open(home, R.id.animals_btn, R.id.learn_btn);
		View view = learn.findViewById(R.id.bubbleview);
		Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
		view.draw(canvas);
		view.draw(canvas); // two spawns before the first frame tick
		List<?> active = ReflectionHelpers.getField(view, "activeItems");
		// The two spawned bubbles must be distinct objects, and none may be an entry of the view's
		// items list, so each spawn is a separate copy.
		assertNotSame(active.get(0), active.get(1));
		assertTrue(Collections.disjoint(ReflectionHelpers.getField(view, "items"), active));
		// Pausing and resuming runs the screen's resume work again; one child afterwards shows the
		// banner frame is not filled twice.
		Instrumentation instrumentation = new Instrumentation();
		instrumentation.callActivityOnPause(learn);
		instrumentation.callActivityOnResume(learn);
		assertEquals(1, ((FrameLayout) learn.findViewById(R.id.banner)).getChildCount());
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Taps button, then choice in its dialog; starts the screen asked for, with speech ready. */
	private static Activity open(MainActivity home, int button, int choice) throws Exception {
		// Waits out the 3000 ms lockout left by an earlier dialog in the same test, so the tap is
		// not ignored.
		idle(3000);
		home.findViewById(button).performClick();
		ShadowDialog.getLatestDialog().findViewById(choice).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		// The started class is loaded by its name, so one helper serves every screen type.
		Activity screen = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
		// Fires the engine's init with SUCCESS by hand, so the screen's speech can start.
		shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener()
				.onInit(TextToSpeech.SUCCESS);
		return screen;
	}

	private static List<String> spoken() {
		return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
	}

	/**
	 * Draws the bubble view each frame tick until the item on top (the newest or the oldest) is
	 * on screen, taps it, and closes with home.
	 */
	private static void learnSpeaksTappedName(MainActivity home, int button, String items,
			boolean newestOnTop, String prompt) throws Exception {
		Activity learn = open(home, button, R.id.learn_btn);
		idle(1000);
		View view = learn.findViewById(R.id.bubbleview);
		Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888));
		BubbleItem item;
		// Drawing is what moves the bubbles here, so each round advances the looper 40 ms and
		// draws once before reading the list again.
		do {
			idle(40);
			view.draw(canvas);
			List<?> list = ReflectionHelpers.getField(view, items);
			item = (BubbleItem) list.get(newestOnTop ? list.size() - 1 : 0);
		} while (item.getyPosition() < 0 || item.getyPosition() > view.getHeight());
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
				item.getxPosition(), item.getyPosition(), 0));
		idle(300);
		// Exactly two utterances: the screen's prompt, then the tapped bubble's name.
		assertEquals(Arrays.asList(prompt, item.getName()), spoken());
		learn.findViewById(R.id.home_btn).performClick();
		assertTrue(learn.isFinishing());
	}

	/** A wrong picture keeps the question; the named one brings a new set of pictures. */
	private static FindOutActivity testMovesOnOnlyAtNamedPicture(MainActivity home, int button)
			throws Exception {
		FindOutActivity test = (FindOutActivity) open(home, button, R.id.test_btn);
		idle(4500);
		ItemData named = test.correctItem;
		List<?> shown = test.options;
		assertEquals(Arrays.asList("Select", named.getName()), spoken());
		ImageView[] pictures = {test.option1View, test.option2View, test.option3View,
				test.option4View};
		// (right + 1) % 4 always picks another picture; for right = 3 it wraps to 0.
		int right = shown.indexOf(named);
		pictures[(right + 1) % 4].performClick();
		idle(3500);
		// The same list object means the wrong tap kept the question. Utterances 3 and 4 repeat
		// "Select" and the name, after whatever the wrong tap said at index 2.
		assertSame(shown, test.options);
		assertEquals(Arrays.asList("Select", named.getName()), spoken().subList(3, 5));
		pictures[right].performClick();
		idle(3300);
		// After the right tap, options is a new list, and utterance 6 starts the next question
		// with "Select".
		assertNotSame(shown, test.options);
		assertEquals("Select", spoken().get(6));
		return test;
	}
}
