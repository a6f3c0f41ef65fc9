/*
 * Checks the start flow through SplashScreen. The first start extracts the frames into port and
 * land folders and opens the home screen with the fly-in. A second start finds the frames and
 * skips the extraction. Resuming the home screen swaps the screen wake lock. A failed
 * text-to-speech data check shows a dialog that starts the voice data installer while the
 * extraction goes on.
 */
package com.midevex.teachingparrot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.PowerManager;
import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherExtractsFramesAndReachesHomeScreen() throws Exception {
		MainActivity home = AppHost.startHome();
		// Frame entries are file paths with an image- prefix under a port folder, and the file
		// must exist on disk.
		assertTrue(new File(home.portraitImages10.get(0)).getPath().contains("/port/image-"));
		assertTrue(new File(home.portraitImages10.get(0)).isFile());
		assertTrue(home.landscapeImages6.get(0).contains("/land/image-"));
		assertEquals(CharacterAnimation.FLYIN_ANIM, Constants.animation);
		// Resuming lets go of the screen lock held before and holds only its own.
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		// Pause and then resume, so the screen releases its old lock and takes a new one;
		// getLatestWakeLock then returns the newer lock.
		new Instrumentation().callActivityOnPause(home);
		new Instrumentation().callActivityOnResume(home);
		assertFalse(lock.isHeld());
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

		// A second start finds the frames and goes straight to the home screen.
		SplashScreen again = AppHost.startSplash(TextToSpeech.Engine.CHECK_VOICE_DATA_PASS);
		// The frames from the first start are still on disk in this test, so the splash opens
		// MainActivity directly.
		Intent next = shadowOf(again).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void failedDataCheckOffersInstaller() throws Exception {
		SplashScreen splash = AppHost.startSplash(TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL);
		// The dialog shown for the failed check is the latest one created.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog.findViewById(R.id.ok));
		dialog.findViewById(R.id.ok).performClick();
		Intent install = shadowOf(splash).getNextStartedActivity();
		// Pressing OK starts the system's voice data installer.
		assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, install.getAction());
		// The extraction still running opens the home screen when it ends.
		Intent home = AppHost.waitForStart(shadowOf(splash));
		// waitForStart gives the next activity the splash starts, which must be the home screen.
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
	}
}
