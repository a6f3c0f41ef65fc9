package com.midevex.teachingparrot;

import android.media.MediaPlayer;

/**
 * Completion handler for an answer sound. It frees the player and re-enables sound, score and help
 * flags.
 */
final class AudioCompletionListener2 implements
        MediaPlayer.OnCompletionListener {
    final TouchAnimationListener audioPlayer;

    AudioCompletionListener2(TouchAnimationListener touchAnimationListener) {
        this.audioPlayer = touchAnimationListener;
    }

    @Override
    public final void onCompletion(MediaPlayer arg0) {
        arg0.release();
        // When soundOnAnswer is set, the newest animationSegments entry is marked audio-completed.
        // An empty list would throw here.
        if (Constants.soundOnAnswer) {
            ((AnimationRecord) this.audioPlayer.activity.recordlist
                    .get(this.audioPlayer.activity.recordlist.size() - 1))
                    .setAudioCompleted(true);
        }
        MainActivity.soundEnabled = true;
        Constants.showScore = false;
        Constants.showHelp = false;
    }
}
