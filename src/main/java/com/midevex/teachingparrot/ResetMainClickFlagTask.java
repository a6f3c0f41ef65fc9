/*
 * Runnable built with a MainActivity that only sets the static playClickSound flag back to true,
 * on whatever thread it is posted to.
 */
package com.midevex.teachingparrot;

final class ResetMainClickFlagTask implements Runnable {
    private final MainActivity activity;

    ResetMainClickFlagTask(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public final void run()
    {
        MainActivity.playClickSound = true;
    }
}
