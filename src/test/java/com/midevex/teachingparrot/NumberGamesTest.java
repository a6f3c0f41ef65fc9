/*
 * Plays the max-min, addition and subtraction games from home. open starts the app, taps the home
 * button and the optional dialog button, seeds BaseActivity.random, builds the started screen and
 * fires speech init. lastSpoken advances the looper and returns the newest utterance. answer taps
 * one wrong tile and expects "Wrong", "Bad" or "Sad", then taps the right one and expects the next
 * question.
 */
package com.midevex.teachingparrot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class NumberGamesTest {

	/** Taps the home button, then the dialog's button if any, starts the screen and readies TTS. */
	private static <T extends Activity> T open(int homeButton, int dialogButton, Class<T> screen)
			throws Exception {
		MainActivity home = AppHost.startHome();
		home.findViewById(homeButton).performClick();
		if (dialogButton != 0) {
			ShadowDialog.getLatestDialog().findViewById(dialogButton).performClick();
		}
		// Set before the screen is built, so its first question uses these draws.
		BaseActivity.random = new Random(0); // first draws 1 and 9
		T activity = Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity())
				.setup().get();
		shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener()
				.onInit(TextToSpeech.SUCCESS);
		return activity;
	}

	private static String lastSpoken(long idleMillis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(idleMillis));
		return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
	}

	private static int number(TextView view) {
		return Integer.parseInt(view.getText().toString());
	}

	@Test
	public void maxMinRightNumberStartsNewRound() throws Exception {
		MaxMinActivity game = open(R.id.maxno_btn, 0, MaxMinActivity.class);
		// Whether maximum or minimum is asked is read from the spoken prompt, not assumed.
		boolean max = lastSpoken(2500).equals("Find Maximum number");
		android.view.ViewGroup root = game.findViewById(R.id.root);
		// The two numbers are the third-last and the last children of root.
		TextView first = (TextView) root.getChildAt(root.getChildCount() - 3);
		TextView second = (TextView) root.getChildAt(root.getChildCount() - 1);
		// For example, first 7 and second 3 with a maximum question give true, so second is tapped
		// first as the wrong one.
		boolean firstRight = (number(first) > number(second)) == max;
		(firstRight ? second : first).performClick();
		assertTrue(lastSpoken(1000).matches("Wrong|Bad|Sad"));
		(firstRight ? first : second).performClick();
		assertTrue(lastSpoken(1000).startsWith("Find M"));
	}

	/** Taps a wrong tile (no next question), then the right one (next question). */
	private static void answer(AddSubActivity game, int right, String nextQuestion) {
		TextView[] tiles = {game.option1, game.option2, game.option3, game.option4};
		// break stops after the first wrong tile, so only one wrong answer is given.
		for (TextView tile : tiles) {
			if (number(tile) != right) {
				tile.performClick();
				assertTrue(lastSpoken(1500).matches("Wrong|Bad|Sad"));
				break;
			}
		}
		for (TextView tile : tiles) {
			if (number(tile) == right) {
				tile.performClick();
			}
		}
		// Compares only the prefix, since the numbers in the next question vary.
		assertEquals(nextQuestion, lastSpoken(1500).substring(0, nextQuestion.length()));
	}

	@Test
	public void additionRightSumMovesOn() throws Exception {
		AddSubActivity game = open(R.id.addition_btn, R.id.learn_btn, AddSubActivity.class);
		// The seeded draws give 1 and 9, so the right sum is 10.
		assertEquals("Find sum of 1 and 9", lastSpoken(3000));
		answer(game, 10, "Find sum of ");
	}

	@Test
	public void additionDialogOpenedAgainFreesOldClickAndKeepsOneBanner() throws Exception {
		MainActivity home = AppHost.startHome();
		home.findViewById(R.id.addition_btn).performClick();
		// The click player from the first tap. The second tap after the 3000 ms lockout swaps in a
		// new player, and the old one must reach END once its 1000 ms click completes.
		MediaPlayer click = home.clickSound;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		home.findViewById(R.id.addition_btn).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(click).getState());
		assertEquals(1, ((FrameLayout) home.findViewById(R.id.banner)).getChildCount());
	}

	@Test
	public void subtractionPutsLargerRowFirst() throws Exception {
		AddSubActivity game = open(R.id.sub_btn, R.id.test_btn, AddSubActivity.class);
		// With the same seed the rows hold 9 and 1 items, larger first, so the answer is 9 - 1 =
		// 8.
		assertTrue(lastSpoken(4500).startsWith("subtract second row"));
		assertEquals(9, game.firstRow.getChildCount());
		assertEquals(1, game.secondRow.getChildCount());
		answer(game, 8, "subtract second row");
	}
}
