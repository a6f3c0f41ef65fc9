/*
 * Handles ShapesLearnActivity's back button. It stops speech so it does not outlive the screen,
 * plays a newly created click player and finishes the activity.
 */
package com.midevex.teachingparrot;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;

final class ShapesBackClickListener implements View.OnClickListener {
    final ShapesLearnActivity activity;

    ShapesBackClickListener(ShapesLearnActivity shapesLearnActivity) {
        this.activity = shapesLearnActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.speechHelper.stop();
        // A new MediaPlayer is created on each press and assigned over any earlier clickPlayer
        // reference. start runs before finish, so the click begins as the screen closes.
        this.activity.clickPlayer = MediaPlayer.create(
                this.activity, R.raw.click1);
        this.activity.clickPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        this.activity.clickPlayer.setVolume(0.99f, 0.99f);
        this.activity.clickPlayer.setLooping(false);
        this.activity.clickPlayer.start();
        this.activity.finish();
    }
}
