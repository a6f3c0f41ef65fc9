package com.midevex.teachingparrot;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;

final class MaxMinBackClickListener implements View.OnClickListener {
    final MaxMinActivity activity;

    MaxMinBackClickListener(MaxMinActivity maxMinActivity) {
        this.activity = maxMinActivity;
    }

    @Override
    public final void onClick(View v) {
        // Speech is stopped so it does not continue after finish. A new click player is created on
        // each press and replaces the old reference, which frees itself once its click has played.
        this.activity.speechHelper.stop();
        if (this.activity.clickPlayer != null) {
            this.activity.clickPlayer.setOnCompletionListener(MediaPlayer::release);
        }
        this.activity.clickPlayer = MediaPlayer.create(
                this.activity, R.raw.click1);
        this.activity.clickPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        this.activity.clickPlayer.setVolume(0.99f, 0.99f);
        this.activity.clickPlayer.setLooping(false);
        this.activity.clickPlayer.start();
        this.activity.finish();
    }
}
