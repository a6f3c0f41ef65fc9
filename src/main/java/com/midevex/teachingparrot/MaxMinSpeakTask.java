package com.midevex.teachingparrot;

final class MaxMinSpeakTask implements Runnable {
    final MaxMinActivity activity;

    MaxMinSpeakTask(MaxMinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The animation is set before speaking. isMaxMode picks which prompt is spoken.
        this.activity.animationThread.setAnimation(this.activity.animation);
        if (this.activity.isMaxMode) {
            this.activity.tts.speak("Find Maximum number");
        } else {
            this.activity.tts.speak("Find Minimum number");
        }
    }
}
