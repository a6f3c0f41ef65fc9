/*
 * Plays the parrot through Robolectric and checks what the home screen draws and plays. Each test
 * starts the app, creates the drawing surface by hand and waits for the fly-in to end. It then
 * either taps points given as fractions of the screen or feeds a made-up tone to the recorder's
 * position listener. After each step it asserts which frame list the animation view holds and
 * which clip a player has loaded. The app's state is read from static fields on MainActivity and
 * Constants, polled with until, and each test stops animationThread when it ends.
 */
package com.midevex.teachingparrot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.midevex.teachingparrot.animation.MainAnimationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ParrotTest {

	@Test
	public void tapsOnTheParrotPlayTheirZonesAndThreeBodyTapsFly() throws Exception {
		MainActivity home = startWithSurface();
		View root = home.findViewById(R.id.homepageroot);
		// Each row is the tap's x and y as fractions of the screen, the frame list the view must
		// then hold and the clip audioPlayer must have loaded; for example, a tap at (.5, .35)
		// must show portraitImages1 with headanim.wav.
		Object[][] zones = { { .5f, .35f, home.portraitImages1, "headanim.wav" },
				{ .1f, .35f, home.portraitImages5, "handdance.wav" },
				{ .9f, .35f, home.portraitImages9, "funnyanim.wav" },
				{ .5f, .1f, home.portraitImages7, "walkanim.wav" } };
		goStill();
		for (Object[] zone : zones) {
			// The floats are boxed in the Object row, so they are cast back to Float and unboxed.
			tap(root, (Float) zone[0], (Float) zone[1]);
			assertPlays(home, zone[2], MainActivity.audioPlayer, zone[3]);
			// The tap's frames play out, which frees the tap flag.
			until(() -> !Constants.debugMode);
		}
		tap(root, .5f, .6f);
		// A body tap shows one of three dances. The test finds which one from the view's frame
		// list and picks the clip at the same index, so any of the three passes as long as frames
		// and clip agree; a list that is none of them gives -1, and the array lookup then throws.
		int dance = Arrays.asList(home.portraitImages2, home.portraitImages3, home.portraitImages4).indexOf(frames(home));
		assertPlays(home, frames(home), MainActivity.audioPlayer,
				new String[] { "handsupdance.wav", "rounddance.wav", "gangnamdance.wav" }[dance]);
		// These two taps, with the one before, make three body taps, which must start the fly on
		// soundPlayer rather than audioPlayer.
		tap(root, .5f, .6f);
		tap(root, .5f, .6f);
		assertPlays(home, home.portraitImages11, MainActivity.soundPlayer, "flyanim.wav");
		// A tap while flying waits for the fly clip to end.
		tap(root, .5f, .35f);
		// The head tap made during the fly left the fly frames in place.
		assertSame(home.portraitImages11, frames(home));
		// Advances the main looper's clock by one second, so the delayed work of the fly clip runs
		// before the next tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		tap(root, .5f, .35f);
		assertPlays(home, home.portraitImages1, MainActivity.audioPlayer, "headanim.wav");
		until(() -> !Constants.debugMode);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Stops the drawing thread that the surface's creation started, so it does not keep
		// running after the test.
		home.animationThread.setRunning(false);
	}

	@Test
	public void parrotSaysBackWhatItHeard() throws Exception {
		MainActivity home = startWithSurface();
		// A call made after a tap's frames have played out is heard.
		goStill();
		tap(home.findViewById(R.id.homepageroot), .5f, .35f);
		until(() -> !Constants.debugMode);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// heard is the recorder's raw capture; said is the changed copy that is played back.
		File heard = new File(MainActivity.tempDirPath + "output.wav");
		File said = new File(MainActivity.tempDirPath + "output1.wav");
		// Deleted first, so that the assertFalse after the silent second proves that silence made
		// no clip.
		said.delete();
		AudioRecorder recorder = home.audioRecorder;
		hear(recorder, 0, 1000);
		// One second of silence leaves only the 44-byte WAV header, with no samples.
		assertEquals(44, heard.length());
		assertFalse(said.exists());
		// 600 ms of tone at amplitude 8000 is 30 listener calls, and it must switch the view to
		// the listening frames.
		hear(recorder, 8000, 600);
		assertSame(home.listenAnimation, frames(home));
		// 700 ms of silence then ends the call: the capture has samples, the played copy differs
		// from it, and voicePlayer plays it with the talk frames.
		hear(recorder, 0, 700);
		assertTrue(heard.length() > 44);
		assertFalse(Arrays.equals(Files.readAllBytes(heard.toPath()), Files.readAllBytes(said.toPath())));
		assertPlays(home, home.talkAnimation, MainActivity.voicePlayer, "output1.wav");
		assertEquals(CharacterAnimation.TALK_ANIM, Constants.animation);
		// When the clip is nearly over the parrot listens again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// A new AudioRecorder has replaced the old one and is already recording.
		assertNotSame(recorder, home.audioRecorder);
		assertEquals(RecorderState.RECORDING, home.audioRecorder.getState());
		// A sample whose low byte is 0x80 or more reads whole: 0x1280 is 4736, next to 0x127f.
		assertEquals(4736, AudioRecorder.toSample((byte) 0x80, (byte) 0x12));
		// The buffers hold 0x127f (4735) and 0x1280 (4736), low byte first, so their RMS values
		// must lie within 1.0 of each other. If the low byte were sign-extended, 0x80 would make
		// the sample -128 instead.
		assertEquals(AudioRecorder.computeRms(new byte[] { 0x7f, 0x12 }),
				AudioRecorder.computeRms(new byte[] { (byte) 0x80, 0x12 }), 1.0);
		home.animationThread.setRunning(false);
	}

	/** Starts the app; the device then creates the home screen's drawing surface. */
	private static MainActivity startWithSurface() throws Exception {
		MainActivity home = AppHost.startHome();
		MainAnimationView view = home.findViewById(R.id.animation_view);
		// Calls the surface callback directly, with the view's own holder, as the device would.
		view.surfaceCreated(view.getHolder());
		return home;
	}

	/** Waits for the fly-in to end and the parrot to stay still for a few seconds. */
	private static void goStill() throws InterruptedException {
		until(() -> !Constants.showScore);
		// A fixed wait rather than a poll, because no flag shows that the parrot has stayed still
		// long enough.
		Thread.sleep(3000);
	}

	private static void tap(View root, float x, float y) {
		// Scales the fractions by the app's static screen size; on a screen 480 pixels wide, .5
		// becomes 240.
		x *= MainActivity.screenWidth;
		y *= MainActivity.screenHeight;
		// A down event at time 0 and an up event at 50 ms on the same point make one tap with no
		// movement.
		root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	private static List<?> frames(MainActivity home) {
		// Reads the view's private frames field by reflection. Callers compare it with assertSame,
		// so the view must hold the activity's own list object, not a copy.
		return ReflectionHelpers.getField(home.findViewById(R.id.animation_view), "frames");
	}

	private static void assertPlays(MainActivity home, Object frames, MediaPlayer player, Object clip) {
		assertSame(frames, frames(home));
		assertTrue(player.isPlaying());
		// Only the last segment of the source URI is compared, so a path ending in /headanim.wav
		// matches "headanim.wav".
		assertEquals(clip, shadowOf(player).getSourceUri().getLastPathSegment());
	}

	private static void until(BooleanSupplier condition) throws InterruptedException {
		// Polls at most 200 times, 25 ms apart, so about 5 seconds.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(25);
		}
		// Checks once more after the loop, so a timeout fails the test instead of passing
		// silently.
		assertTrue(condition.getAsBoolean());
	}

	/**
	 * The running sample index is never reset, so the tone's phase carries on from one read to the
	 * next and from one hear call to the next.
	 */
	private static int sample;

	/**
	 * Plays the microphone for ms milliseconds: a voice-like tone of the given loudness (0 is
	 * silence), read by the recorder's listener once per 20 ms period as the device calls it.
	 */
	private static void hear(AudioRecorder recorder, int loudness, int ms) throws InterruptedException {
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
				for (int i = offset; i < offset + size; i += 2, sample++) {
					// Time is taken at 16000 samples per second.
					double t = sample / 16000.0;
					// A 220 Hz sine whose loudness swings at 4 Hz between 0.2 and 1.0 of loudness;
					// with loudness 0 every sample is 0.
					short s = (short) (loudness * Math.sin(2 * Math.PI * 220 * t) * (0.6 + 0.4 * Math.sin(2 * Math.PI * 4 * t)));
					// 16-bit little-endian: the low byte comes first, then the high byte.
					data[i] = (byte) s;
					data[i + 1] = (byte) (s >> 8);
				}
				// Always reports the full size as read, never a short read.
				return size;
			}
		});
		AudioRecord device = recorder.audioRecord;
		// The listener the recorder registered is taken from AudioRecord's private field, so the
		// test can call it by hand.
		AudioRecord.OnRecordPositionUpdateListener listener = ReflectionHelpers.getField(device, "mPositionListener");
		// One periodic notification per 20 ms step, then the main looper is idled so the UI work
		// it posted runs; 600 ms gives 30 calls.
		for (int elapsed = 0; elapsed < ms; elapsed += 20) {
			listener.onPeriodicNotification(device);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}
}
