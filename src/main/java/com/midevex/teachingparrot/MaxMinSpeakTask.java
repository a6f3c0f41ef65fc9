/*
 * Switches MaxMinActivity's animation to landscapeImages5 and speaks a prompt chosen by isMaxMode:
 * maximum when true, minimum otherwise.
 */
package com.midevex.teachingparrot;

final class MaxMinSpeakTask implements Runnable {
    final MaxMinActivity activity;

    MaxMinSpeakTask(MaxMinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The animation is set before speech starts, so the images change as the prompt begins.
        this.activity.animationThread.setAnimation(this.activity.landscapeImages5);
        if (this.activity.isMaxMode) {
            this.activity.speechHelper.speak("Find Maximum number");
        } else {
            this.activity.speechHelper.speak("Find Minimum number");
        }
    }
}
