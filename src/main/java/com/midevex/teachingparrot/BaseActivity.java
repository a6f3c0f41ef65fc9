/*
 * Every screen extends this class. onCreate installs a crash handler and splits the extracted
 * frames into the segment lists. The lifecycle methods pause and free the single background
 * player, and onResume hides the purchase views once the app is bought. Subclasses must call
 * super.onCreate before using any frame list, because the lists are filled there.
 */
package com.midevex.teachingparrot;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Common base of every screen: the parrot's frame lists, read from the frames the splash screen
 * extracted, the background track, the buy button's purchase screen and the crash screen.
 */
public class BaseActivity extends Activity {

	/**
	 * Static, so every screen draws from the same generator.
	 */
	public static Random random = new Random();

	/**
	 * Portrait clip (port/) in consecutive segments: portraitImages1..11, then the talk and listen
	 * frames. Landscape clip (land/) in landscapeImages1..6.
	 */
	static final int PORTRAIT_SEGMENTS = 13, LANDSCAPE_SEGMENTS = 6;

	/**
	 * Filled in onCreate from the port folder. Each list holds absolute file paths in name order.
	 */
	List<String> portraitImages1, portraitImages2, portraitImages3, portraitImages4,
			portraitImages5, portraitImages6, portraitImages7, portraitImages8,
			portraitImages9, portraitImages10, portraitImages11, talkAnimation, listenAnimation;
	List<String> landscapeImages1, landscapeImages2, landscapeImages3, landscapeImages4,
			landscapeImages5, landscapeImages6;

	/**
	 * Created on the first startBackgroundMusic, paused in onPause, then released and cleared in
	 * onDestroy.
	 */
	MediaPlayer backgroundPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each screen's onCreate replaces the process-wide handler, so the newest screen's context
		// is the one that gets used.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable ex) {
				StringWriter trace = new StringWriter();
				ex.printStackTrace(new PrintWriter(trace));
				Intent intent = new Intent(getApplicationContext(), Error.class);
				intent.putExtra("Error", trace.toString());
				// NEW_TASK together with CLEAR_TASK starts Error in a fresh task and drops the
				// screens that were open.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				// The process is killed right after the Error screen is requested, so no further
				// code of the crashed process runs.
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
		// The frames are read from the app's folder under external storage, in its port and land
		// subfolders.
		String base = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/Android/data/" + getPackageName();
		// Thirteen portrait segments in order: indexes 0 to 10 are the numbered lists, 11 is talk
		// and 12 is listen.
		List<List<String>> port = segments(new File(base + "/port/"), PORTRAIT_SEGMENTS);
		portraitImages1 = port.get(0);
		portraitImages2 = port.get(1);
		portraitImages3 = port.get(2);
		portraitImages4 = port.get(3);
		portraitImages5 = port.get(4);
		portraitImages6 = port.get(5);
		portraitImages7 = port.get(6);
		portraitImages8 = port.get(7);
		portraitImages9 = port.get(8);
		portraitImages10 = port.get(9);
		portraitImages11 = port.get(10);
		talkAnimation = port.get(11);
		listenAnimation = port.get(12);
		List<List<String>> land = segments(new File(base + "/land/"), LANDSCAPE_SEGMENTS);
		landscapeImages1 = land.get(0);
		landscapeImages2 = land.get(1);
		landscapeImages3 = land.get(2);
		landscapeImages4 = land.get(3);
		landscapeImages5 = land.get(4);
		landscapeImages6 = land.get(5);
	}

	/**
	 * Splits the sorted frame files of a folder into consecutive segments of equal length, the
	 * last one taking the rest. While any frame exists no segment is empty.
	 */
	static List<List<String>> segments(File folder, int count) {
		// list() gives null when the folder is missing or unreadable. Treating that as empty
		// yields count empty segments.
		String[] names = folder.list();
		if (names == null) {
			names = new String[0];
		}
		// Frames are taken in name order, so their names must sort in play order.
		Arrays.sort(names);
		// Integer division, with a floor of 1 so a folder with fewer frames than segments still
		// fills each one. For example, 27 frames over 13 segments gives a size of 2: segments 0 to
		// 11 take two frames each and the last takes frames 24 to 26.
		int size = Math.max(1, names.length / count);
		List<List<String>> result = new ArrayList<List<String>>();
		for (int i = 0; i < count; i++) {
			List<String> segment = new ArrayList<String>();
			if (names.length > 0) {
				// The clamp makes segments past the end reuse the final frame. With 5 frames and
				// 13 segments, segments 4 to 12 all hold frame 4 alone.
				int start = Math.min(i * size, names.length - 1);
				int end = i == count - 1 ? names.length : Math.min(start + size, names.length);
				for (int j = start; j < end; j++) {
					segment.add(new File(folder, names[j]).getAbsolutePath());
				}
			}
			result.add(segment);
		}
		return result;
	}

	DisplayMetrics getDisplayMetrics() {
		return getResources().getDisplayMetrics();
	}

	void startBackgroundMusic() {
		if (backgroundPlayer == null) {
			// MediaPlayer.create returns null if the track cannot be prepared. The null checks
			// then turn playback into a no-op.
			backgroundPlayer = MediaPlayer.create(this, R.raw.background);
		}
		startBackgroundSound();
	}

	boolean isPlaying() {
		// False when no player exists yet or it has been released in onDestroy.
		return backgroundPlayer != null && backgroundPlayer.isPlaying();
	}

	void startBackgroundSound() {
		if (backgroundPlayer != null) {
			backgroundPlayer.start();
		}
	}

	/**
	 * Opens the purchase screen. The buy listeners call this and drop any exception it throws.
	 */
	void buy() {
		startActivity(new Intent(getApplicationContext(), InAppPurchaseActivity.class));
	}

	void startLiveWallPaper() {
		// Opens the system's live wallpaper picker. startActivity throws if no app handles that
		// action.
		startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Bought: the banner and the buy button go, on the screens that have them.
		if (!Constants.showProgress) {
			// InAppPurchaseActivity sets showProgress to false after a successful purchase, so
			// from then on this runs on every resume.
			for (int id : new int[] { R.id.banner, R.id.imageView1 }) {
				View view = findViewById(id);
				if (view != null) {
					view.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	protected void onPause() {
		// Paused rather than released, so a later startBackgroundSound resumes the same player
		// from where it stopped.
		if (backgroundPlayer != null && backgroundPlayer.isPlaying()) {
			backgroundPlayer.pause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (backgroundPlayer != null) {
			backgroundPlayer.release();
			// Cleared so that startBackgroundMusic creates a fresh player instead of touching a
			// released one.
			backgroundPlayer = null;
		}
		super.onDestroy();
	}
}
