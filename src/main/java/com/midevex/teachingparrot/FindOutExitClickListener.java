/*
 * Exit click handler for the FindOut screen. It first stops the speech, then plays a one-shot
 * click sound at 0.99 volume on the music stream, and finally finishes the activity. A new
 * MediaPlayer is created on every tap.
 */
package com.midevex.teachingparrot;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;

final class FindOutExitClickListener implements View.OnClickListener {
	final FindOutActivity activity;

	FindOutExitClickListener(final FindOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.speechHelper.stop();
		activity.clickPlayer = MediaPlayer.create(activity, R.raw.click1);
		activity.clickPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		activity.clickPlayer.setVolume(0.99f, 0.99f);
		activity.clickPlayer.setLooping(false);
		activity.clickPlayer.start();
		activity.finish();

	}
}// class ends
