/*
 * Speaks the opening instruction of AnimalsLearnActivity through its speechHelper. The text is
 * chosen from the shared category at the moment it runs, not when it is posted.
 */
package com.midevex.teachingparrot;

final class DelayedStartRunnable implements Runnable {
    final AnimalsLearnActivity activity;

    DelayedStartRunnable(AnimalsLearnActivity animalsLearnActivity) {
        this.activity = animalsLearnActivity;
    }

    @Override
    public final void run() {
        // HUMANPARTS gets the body parts prompt. Every other category gets the animals prompt.
        if (Constants.category == LessonTopic.HUMANPARTS) {
            this.activity.speechHelper.speak("Click on Body Parts.");
        } else {
            this.activity.speechHelper.speak("Click on Animal Icons.");
        }
    }
}
