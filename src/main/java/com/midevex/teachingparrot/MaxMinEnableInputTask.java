/*
 * Holds the MaxMinActivity passed to the static enableInput, so the call targets that screen when
 * the task runs.
 */
package com.midevex.teachingparrot;

/**
 * Runs the static MaxMinActivity.enableInput, so letting taps count again can be posted.
 */
final class MaxMinEnableInputTask implements Runnable {
    final MaxMinActivity activity;

    MaxMinEnableInputTask(MaxMinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MaxMinActivity.enableInput(this.activity);
    }
}
