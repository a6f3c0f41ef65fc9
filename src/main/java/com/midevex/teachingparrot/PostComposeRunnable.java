/*
 * Empties MainActivity's temporary file directory through cleanTempDir. VideoComposeTask runs it
 * on a separate thread once composing ends.
 */
package com.midevex.teachingparrot;

final class PostComposeRunnable implements Runnable {
    final VideoComposeTask task;

    PostComposeRunnable(VideoComposeTask videoComposeTask) {
        this.task = videoComposeTask;
    }

    @Override
    public final void run() {
        MainActivity.cleanTempDir(this.task.activity,
                this.task.activity.fileDirectory);
    }
}
