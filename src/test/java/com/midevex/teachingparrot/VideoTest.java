/*
 * Records a short parrot video and shares it three ways. record turns recording on, taps the head,
 * waits and turns it off, and the share dialog that follows offers the SD card, email or YouTube.
 * The saved MP4 is checked with the host's ffprobe. The YouTube path runs the upload activity, a
 * gallery pick and the submit form against YoutubeUploadServer, found through a system property.
 */
package com.midevex.teachingparrot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

	/** Records one tap on the parrot's head and returns the share dialog. */
	static Dialog record(MainActivity home) throws Exception {
		// Advances the main looper's clock by 4 seconds, so the work posted at start has run
		// before recording begins.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		home.findViewById(R.id.videorecord).performClick();
		View parrot = home.findViewById(R.id.homepageroot);
		// The head point: the middle of the width, 30% down the height.
		float x = MainActivity.screenWidth / 2f, y = MainActivity.screenHeight * 0.3f;
		parrot.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		parrot.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		// Half a second of real time, so some frames are captured.
		Thread.sleep(500);
		// The second click stops the recording, and the share dialog it shows is taken as the
		// latest dialog.
		home.findViewById(R.id.videorecord).performClick();
		return ShadowDialog.getLatestDialog();
	}

	static String streams(String path) throws Exception {
		// ffprobe prints one line per stream, such as "video,16/1". An audio stream has no frame
		// rate and prints 0/0, and trim drops the final newline.
		Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
				"stream=codec_type,r_frame_rate", "-of", "csv=p=0", path).start();
		// readAllBytes reads until ffprobe closes its output, which is how the method waits for
		// it.
		return new String(probe.getInputStream().readAllBytes()).trim();
	}

	@Test
	public void recordOneTapThenSaveToSdCardAndEmail() throws Exception {
		MainActivity home = AppHost.startHome();
		Dialog share = record(home);
		// The WAV header's block align is 2 bytes: one channel of 16-bit samples.
		byte[] wav = Files.readAllBytes(Paths.get(home.audioPath));
		// Block align is bytes 32 and 33 of the header, low byte first: 2 and 0 give 2.
		assertEquals(2, wav[32] | wav[33] << 8);
		share.findViewById(R.id.sdcard).performClick();
		// Polls for at most 1200 × 50 ms, about a minute, idling the looper so the click's posted
		// work can start audioWriterThread; join then waits for the composing to finish.
		for (int i = 0; i < 1200 && home.audioWriterThread == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		home.audioWriterThread.join();
		// The saved file lies in a TeachingParrot folder, and its name starts with TeachingParrot
		// followed by two spaces.
		assertTrue(MainActivity.lastVideoPath.contains("/TeachingParrot/TeachingParrot  "));
		// One video stream at 16 frames a second and one audio stream.
		assertEquals("video,16/1\naudio,0/0", streams(MainActivity.lastVideoPath));
		// The temp frames and audio are gone after composing.
		assertFalse(new File(home.audioPath).exists());
		assertFalse(new File(home.fileDirectory, "frame0000.jpg").exists());

		// A second recording, this time shared by email.
		record(home).findViewById(R.id.emailshare).performClick();
		Intent email = AppHost.waitForStart(shadowOf(home));
		Uri video = email.getParcelableExtra(Intent.EXTRA_STREAM);
		// The email's attachment URI points to outputVideofile.mp4.
		assertTrue(video.getPath().endsWith("/outputVideofile.mp4"));
		assertEquals("video,16/1\naudio,0/0", streams(video.getPath()));
	}

	@Test
	public void youtubeUploadSendsTitleAndVideoWhole() throws Exception {
		MainActivity home = AppHost.startHome();
		record(home).findViewById(R.id.youtubeshare).performClick();
		Intent upload = AppHost.waitForStart(shadowOf(home));
		// The upload intent from the share dialog starts YoutubeUploadActivity.
		YoutubeUploadActivity youtube = Robolectric.buildActivity(YoutubeUploadActivity.class, upload).setup().get();
		youtube.findViewById(R.id.galleryButton).performClick();
		ShadowActivity shadow = shadowOf(youtube);
		// The gallery pick is answered with an empty OK result, after which the activity starts
		// SubmitActivity.
		shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent());
		SubmitActivity form = Robolectric.buildActivity(SubmitActivity.class, shadow.getNextStartedActivity()).setup().get();
		YoutubeUploadServer server = new YoutubeUploadServer();
		// Set before any submit and cleared in finally, so the server's address does not leak into
		// other tests.
		System.setProperty("teachingparrot.upload.url", server.url());
		try {
			form.findViewById(R.id.submit).performClick();
			// With no title the submit stops at a toast.
			assertEquals("Please enter a title", ShadowToast.getTextOfLatestToast());
			// With a title but no Google account the sign-in fails and its error dialog shows.
			((EditText) form.findViewById(R.id.title)).setText("Parrot dance");
			form.findViewById(R.id.submit).performClick();
			// Polls for about 5 seconds, idling the looper so the error dialog posted by the
			// sign-in work can show.
			for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(50);
			}
			assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
			// Nothing reached the server.
			assertNull(server.video);

			AccountManager accounts = AccountManager.get(form);
			// Adds a Google account and a token for the upload scope, so the stub's
			// blockingGetAuthToken call returns "token".
			Account account = new Account("parent@example.com", "com.google");
			shadowOf(accounts).addAccount(account);
			accounts.setAuthToken(account, "oauth2:https://www.googleapis.com/auth/youtube.upload", "token");
			form.findViewById(R.id.submit).performClick();
			// Waits up to about 5 seconds for the upload to finish the form; the looper is not
			// idled here.
			for (int i = 0; i < 100 && !form.isFinishing(); i++) {
				Thread.sleep(50);
			}
			// getQuery returns the decoded query, so the title shows its space as typed.
			assertTrue(server.query.contains("title=Parrot dance"));
			// The body must be exactly the bytes of the file named by the upload intent's path
			// extra.
			assertArrayEquals(Files.readAllBytes(Paths.get(upload.getStringExtra("path"))), server.video);
		} finally {
			server.stop();
			System.clearProperty("teachingparrot.upload.url");
		}
	}
}
