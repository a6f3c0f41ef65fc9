/*
 * Checks the letters, numbers and missing-letter screens started from home, advancing the main
 * looper so that timed speech and lockouts pass. open taps a home button and, when choice is not
 * 0, a dialog button, asserts the started class and fires speech init. resumeKeepsOneBanner pauses
 * and resumes a screen and checks its banner frame. tile picks an option tile that does or does
 * not match the missing letter.
 */
package com.midevex.teachingparrot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LearningScreensTest {

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static List<String> spoken() {
		return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
	}

	/** Taps a home button (and a dialog choice when not 0), starts the screen and readies its speech. */
	private static <T extends Activity> T open(MainActivity home, int button, int choice, Class<T> screen) {
		home.findViewById(button).performClick();
		if (choice != 0) {
			ShadowDialog.getLatestDialog().findViewById(choice).performClick();
		}
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		return activity;
	}

	/** Resumes the screen once more: its banner frame still holds one ad. */
	private static void resumeKeepsOneBanner(Activity screen) {
		Instrumentation instrumentation = new Instrumentation();
		instrumentation.callActivityOnPause(screen);
		instrumentation.callActivityOnResume(screen);
		assertEquals(1, ((FrameLayout) screen.findViewById(R.id.banner)).getChildCount());
	}

	/**
	 * Runs at xhdpi, so the text-size check compares pixel values at a density other than the
	 * default.
	 */
	@Test
	@Config(qualifiers = "xhdpi")
	public void lettersShowSpeakAndAdvance() throws Exception {
		MainActivity home = AppHost.startHome();
		LettersLearningActivity capital = open(home, R.id.letters_btn, R.id.cap_letters_btn, LettersLearningActivity.class);
		idle(2000);
		assertEquals("A", capital.upperLetterView.getText().toString());
		assertEquals("Apple", capital.letterWordView.getText().toString());
		// The capital screen speaks the letter in lower case, then its word.
		assertEquals(Arrays.asList("a", "Apple"), spoken());
		capital.findViewById(R.id.root).performClick();
		idle(2000);
		assertEquals("B", capital.upperLetterView.getText().toString());
		// With a delta of 0, the letter view's text size must equal the dimen resource exactly, in
		// pixels.
		assertEquals(capital.getResources().getDimension(R.dimen.font_size_ABC123),
				capital.upperLetterView.getTextSize(), 0);
		resumeKeepsOneBanner(capital);

		idle(3000); // the letters dialog opens again after its 3 s lockout
		open(home, R.id.letters_btn, R.id.small_letters_btn, LettersLearningActivity.class);
		idle(3000);
		// The small-letters screen says "little a" where the capital screen said "Apple".
		assertEquals(Arrays.asList("a", "little a"), spoken());
	}

	@Test
	public void numbersCountWrapIgnoreEarlyTapAndJump() throws Exception {
		MainActivity home = AppHost.startHome();
		LearningNumbersActivity numbers = open(home, R.id.num_btn, 0, LearningNumbersActivity.class);
		ViewGroup root = numbers.findViewById(R.id.root);
		List<String> expected = new ArrayList<>(Arrays.asList("Touch on Screen"));
		// 21 taps, 2700 ms apart: taps 1 to 20 speak their number, and the 21st wraps back to "1".
		for (int n = 1; n <= 21; n++) {
			root.performClick();
			idle(2700);
			expected.add(String.valueOf(n > 20 ? 1 : n));
		}
		// This tap speaks "2". A second tap 1000 ms later falls inside the pause and adds nothing,
		// and 1700 ms more completes the 2700.
		root.performClick();
		idle(1000);
		root.performClick(); // still in the pause: ignored
		idle(1700);
		expected.add("2");
		root.getChildAt(root.getChildCount() - 2).performClick(); // the 21-50 button
		idle(2700);
		expected.add("21");
		assertEquals(expected, spoken());
		// After the jump, the first number view shows 21.
		assertEquals("21", numbers.number1TextView.getText().toString());
		resumeKeepsOneBanner(numbers);
	}

	private static TextView tile(LettersInContextActivity game, boolean right) {
		// Scans the tiles in order and returns the first one whose letter, ignoring case, matches
		// when right is true or differs when right is false.
		for (int i = 0; ; i++) {
			TextView tile = (TextView) game.optionsContainer.getChildAt(i);
			if (tile.getText().toString().equalsIgnoreCase(game.missingLetter) == right) {
				return tile;
			}
		}
	}

	@Test
	public void missingLetterRightTileCompletesWrongTileLeavesBlank() throws Exception {
		MainActivity home = AppHost.startHome();
		LettersInContextActivity game = open(home, R.id.findletter_btn, 0, LettersInContextActivity.class);
		idle(1000);
		String word = game.targetWord;
		tile(game, false).performClick();
		assertEquals("_", game.blankView.getText().toString());

		idle(2000); // input stays locked for 2 s after a wrong tile
		tile(game, true).performClick();
		// Joins the letter views' texts to rebuild the shown word, then compares it with the
		// target ignoring case.
		String shown = "";
		for (int i = 0; i < game.lettersContainer.getChildCount(); i++) {
			shown += ((TextView) game.lettersContainer.getChildAt(i)).getText();
		}
		assertEquals(word.toLowerCase(), shown.toLowerCase());
		// After 5 s the word has been spoken, the next prompt has been read and a new blank is
		// shown.
		idle(5000);
		List<String> said = spoken();
		assertEquals(Arrays.asList(word, "Find missing letter "), said.subList(said.size() - 2, said.size()));
		assertEquals("_", game.blankView.getText().toString());
	}
}
