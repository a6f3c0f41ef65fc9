package com.midevex.teachingparrot;

/**
 * Runs the static MaxMinActivity.initGame, so game setup can be posted or delayed.
 */
final class MaxMinInitTask implements Runnable {
    final MaxMinActivity activity;

    MaxMinInitTask(MaxMinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MaxMinActivity.initGame(this.activity);
    }
}
