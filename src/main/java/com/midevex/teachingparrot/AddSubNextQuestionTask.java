/*
 * Wraps AddSubActivity.showNextQuestion in a Runnable, so a handler or view can run it later on
 * the thread it is posted to.
 */
package com.midevex.teachingparrot;

/**
 * Runs AddSubActivity.showNextQuestion for the held activity, so it can be posted.
 */
final class AddSubNextQuestionTask implements Runnable {
    final AddSubActivity activity;

    AddSubNextQuestionTask(AddSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.showNextQuestion();
    }
}
