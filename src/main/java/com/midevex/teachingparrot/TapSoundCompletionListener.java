/*
 * Runs when a player finishes: releases it and, when Constants.soundOnAnswer is set, marks the
 * last entry of the parent's activity recordlist as audio-completed. It then sets
 * MainActivity.soundEnabled and clears showScore and showHelp.
 */
package com.midevex.teachingparrot;

import android.media.MediaPlayer;

/**
 * Completion handler for a tap's sound. It frees the player and re-enables sound, score and help
 * flags.
 */
final class TapSoundCompletionListener implements
        MediaPlayer.OnCompletionListener {
    final TouchAnimationListener parent;

    TapSoundCompletionListener(TouchAnimationListener touchAnimationListener) {
        this.parent = touchAnimationListener;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaplayer) {
        // Released first, so the player must not be touched after this callback.
        mediaplayer.release();
        // When soundOnAnswer is set, the newest recordlist entry is marked audio-completed.
        // An empty list would throw here.
        if (Constants.soundOnAnswer) {
            this.parent.activity.recordlist
                    .get(this.parent.activity.recordlist.size() - 1)
                    .setAudioCompleted(true);
        }
        MainActivity.soundEnabled = true;
        Constants.showScore = false;
        Constants.showHelp = false;
    }
}
