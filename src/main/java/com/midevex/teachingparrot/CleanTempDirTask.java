/*
 * Hands MainActivity and its fileDirectory to the static MainActivity.cleanTempDir, so that call
 * can be posted and run later.
 */
package com.midevex.teachingparrot;

final class CleanTempDirTask implements Runnable {
    private final MainActivity activity;

    CleanTempDirTask(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    /**
     * Uses whatever tempDir holds when the task runs, not when it was posted.
     */
    public final void run()
    {
        MainActivity.cleanTempDir(activity, activity.fileDirectory);
    }
}
