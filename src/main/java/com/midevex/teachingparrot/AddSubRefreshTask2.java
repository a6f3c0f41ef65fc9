package com.midevex.teachingparrot;

/**
 * Runs AddSubActivity.showNextQuestion for the held activity, so it can be posted.
 */
final class AddSubRefreshTask2 implements Runnable {
    final AddSubActivity activity;

    AddSubRefreshTask2(AddSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.showNextQuestion();
    }
}
