/*
 * startHome starts the local publisher server once, keeps it in a static field and points the
 * teachingparrot.apps.url property at its apps.xml. It then runs startSplash with a passing
 * voice-data check and waits for the splash to start the home screen. The home screen is built
 * from that intent. startSplash calls giveMediaInfo first, so every player created while the app
 * starts can prepare.
 */
package com.midevex.teachingparrot;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

import publisher.PublisherServer;

/**
 * Plays the device's part for the tests: sound files have media info, the text-to-speech data
 * check answers, the publisher's apps come from its stand-in on this machine, and the app is
 * started at its launcher as Android starts it.
 */
final class AppHost {

	/**
	 * Null until the first startHome; later calls reuse the running server and the property
	 * already set.
	 */
	private static HttpServer publisher;

	static void giveMediaInfo() {
		// Every source reports a 1000 ms duration and no preparation delay, so shadowed players
		// prepare and can complete.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/** Runs the main looper until the activity starts another one, or 60 s pass. */
	static Intent waitForStart(ShadowActivity activity) throws InterruptedException {
		// 1200 rounds with a 50 ms sleep give the 60 s limit. Each round also drains the main
		// looper, so work posted by background threads gets to run.
		for (int i = 0; i < 1200 && activity.peekNextStartedActivity() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		return activity.getNextStartedActivity();
	}

	/** Starts SplashScreen, answers the data check with ttsResult, and returns it. */
	static SplashScreen startSplash(int ttsResult) {
		giveMediaInfo();
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		ShadowActivity shadow = shadowOf(splash);
		// Found by its action: a quick extraction may already have started the home screen after it.
		Intent check = new Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
		if (check.filterEquals(shadow.peekNextStartedActivity())) {
			shadow.getNextStartedActivity();
		}
		// Delivers ttsResult as if the check activity had returned it, with no data intent.
		shadow.receiveResult(check, ttsResult, null);
		return splash;
	}

	/** Starts the app as the launcher does and returns the home screen it reaches. */
	static MainActivity startHome() throws Exception {
		if (publisher == null) {
			publisher = PublisherServer.start(new File("stubs/publisher"));
			System.setProperty("teachingparrot.apps.url",
					"http://127.0.0.1:" + publisher.getAddress().getPort() + "/apps.xml");
		}
		SplashScreen splash = startSplash(TextToSpeech.Engine.CHECK_VOICE_DATA_PASS);
		Intent home = waitForStart(shadowOf(splash));
		return Robolectric.buildActivity(MainActivity.class, home).setup().get();
	}
}
