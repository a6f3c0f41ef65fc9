/*
 * Handles the home button for AddSubActivity: it plays a one-shot click sound on the music stream,
 * stops speech and finishes the activity.
 */
package com.midevex.teachingparrot;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;

final class HomeClickListener implements View.OnClickListener {
	
	final AddSubActivity activity;
	
	HomeClickListener(AddSubActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The click starts before speech is stopped, and the player is held in the activity's
		// field, not locally.
		activity.clickPlayer = MediaPlayer.create(activity, R.raw.click1);
		activity.clickPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		activity.clickPlayer.setVolume(0.99f, 0.99f);
		activity.clickPlayer.setLooping(false);
		activity.clickPlayer.start();

		activity.speechHelper.stop();
		activity.finish();
	}
}
