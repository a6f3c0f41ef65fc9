package com.midevex.teachingparrot;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.midevex.teachingparrot.animation.PlayVideoAnim;
import com.midevex.teachingparrot.animation.PlayVideoAnimThread;

/**
 * Plays frames from MainActivity.pathlist together with a recorded audio file kept in the
 * app's external data folder.
 */
public class PlayVideo extends Activity {

	private PlayVideoAnim videoAnim;
	private PlayVideoAnimThread videoThread;
	private MediaPlayer player;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		try {
			setContentView(R.layout.video_play_layout);
			Constants.soundEnabled = false;
			videoAnim = findViewById(R.id.playvideo);
			// MediaPlayer.create returns null when the file cannot be prepared. In that case
			// stop() releases nothing and only finishes.
			player = MediaPlayer.create(PlayVideo.this, Uri.parse(Environment
					.getExternalStorageDirectory().getAbsolutePath()
					+ "/Android/data/"
					+ PlayVideo.this.getPackageName()
					+ "/temp/audiofile.wav"));
			videoAnim.createThread();
			videoThread = videoAnim.getThread();
			// The same player goes to the animation thread, and stop() here still releases it.
			videoThread.setAnimation(MainActivity.pathlist, player);
			videoThread.setRunning(true);
			findViewById(R.id.stop).setOnClickListener(
					new PlayVideoStopClickListener(this));
		} catch (Exception e) {
		}

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Stops and releases the player, if there is one, then closes the screen.
	 */
	public void stop() {
		try {
			if (player != null) {
				if (player.isPlaying())
					player.stop();
				player.release();
			}
			finish();
		} catch (Exception e) {
		}

	}
}
