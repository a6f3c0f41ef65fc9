/*
 * Home button of AnimalsLearnActivity. It silences speech, plays a click and closes the screen.
 */
package com.midevex.teachingparrot;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;

final class HomeButtonClickListener implements View.OnClickListener {

	final AnimalsLearnActivity activity;

	HomeButtonClickListener(AnimalsLearnActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Clears the queued words so that speech does not carry on after the screen closes.
		activity.speechHelper.stop();

		// A new click player is created on each tap and stored on the activity.
		activity.clickPlayer = MediaPlayer
				.create(activity, R.raw.click1);
		activity.clickPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		activity.clickPlayer.setVolume(0.99f, 0.99f);
		activity.clickPlayer.setLooping(false);
		activity.clickPlayer.start();
		activity.finish();
	}
}
