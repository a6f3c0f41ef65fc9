/*
 * Checks the home screen's own controls. These are the back key's exit dialog, filled from the
 * local publisher's app list, and the help dialog with its 3 s lockout. They also cover store
 * links with and without an app to open them, the screen-off broadcast that returns to the splash,
 * and the crash handler's error screen that restarts the app. The started helper pops the
 * next-started queue until it finds an intent for the wanted class.
 */
package com.midevex.teachingparrot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeControlsTest {

	@Test
	public void backOpensExitDialogWithThePublishersApps() throws Exception {
		// Cleared first because appsdata is static and may still hold a list from an earlier test.
		// The loop then waits up to 200 rounds of 50 ms for the list to be loaded again.
		MainActivity.appsdata = null;
		MainActivity home = AppHost.startHome();
		for (int i = 0; i < 200 && MainActivity.appsdata == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Expected from the third entry of the local publisher's list.
		assertEquals("Parrot Shapes", ((TextView) dialog.findViewById(R.id.app3name)).getText().toString());
		dialog.findViewById(R.id.app3).performClick();
		assertEquals("market://details?id=com.example.shapes",
				shadowOf(home).getNextStartedActivity().getData().toString());
		// With no app for store links, a tap opens nothing and the app goes on.
		shadowOf(home.getApplication()).checkActivities(true);
		dialog.findViewById(R.id.app3).performClick();
		dialog.findViewById(R.id.cancel).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(home.isFinishing());

		// A second back press builds a new dialog, and its exit button finishes the home screen.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
		assertTrue(home.isFinishing());
	}

	@Test
	public void helpMoreAppsAndScreenOff() throws Exception {
		MainActivity home = AppHost.startHome();
		home.findViewById(R.id.help).performClick();
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		help.findViewById(R.id.closebtn).performClick();
		assertFalse(help.isShowing());
		// Within 3 s of a dialog another tap opens nothing; after it, help opens again.
		home.findViewById(R.id.help).performClick();
		assertEquals(help, ShadowDialog.getLatestDialog());
		// Advancing the looper 3 s runs the posted task that allows dialogs again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		home.findViewById(R.id.help).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Each opening replaces the banner.
		assertEquals(1, ((FrameLayout) home.findViewById(R.id.banner)).getChildCount());

		home.findViewById(R.id.moreapps_btn).performClick();
		assertEquals("market://search?q=pub:ExamplePublisher",
				shadowOf(home).getNextStartedActivity().getData().toString());
		// With no app for store links, more apps and the letters dialog's more games open nothing;
		// the dialog still closes.
		shadowOf(home.getApplication()).checkActivities(true);
		home.findViewById(R.id.moreapps_btn).performClick();
		// Waits out the lockout from the help opening before letters is tapped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		home.findViewById(R.id.letters_btn).performClick();
		Dialog letters = ShadowDialog.getLatestDialog();
		letters.findViewById(R.id.more_games).performClick();
		assertFalse(letters.isShowing());

		// idle delivers the broadcast; home then starts the splash and finishes.
		home.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(SplashScreen.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertTrue(home.isFinishing());
	}

	@Test
	public void crashOpensErrorScreenThatRestarts() throws Exception {
		// Only create() runs. The test relies on the splash having set the handler for uncaught
		// exceptions, so a crash on any thread is recorded as an Error start on the splash.
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).create().get();
		// Waits until the splash has started its next screen, so its startup is over before the
		// crash.
		AppHost.waitForStart(shadowOf(splash));
		Thread crashing = new Thread(() -> {
			throw new IllegalStateException("parrot fell");
		});
		crashing.start();
		crashing.join();
		Intent error = started(splash, Error.class);
		assertTrue(error.getStringExtra("Error").contains("parrot fell"));
		Error screen = Robolectric.buildActivity(Error.class, error).setup().get();
		screen.findViewById(R.id.oKBT).performClick();
		assertNotNull(started(screen, SplashScreen.class));
		assertTrue(screen.isFinishing());
	}

	private static Intent started(android.app.Activity activity, Class<?> screen) {
		// Pops intents one at a time, so intents ahead of the match are used up; returns null once
		// the queue is empty.
		for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null;) {
			if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
				return next;
			}
		}
		return null;
	}
}
