package com.midevex.teachingparrot;

/**
 * Runs AddSubActivity.start() when executed, so the start can be deferred by posting this to a
 * handler.
 */
final class AddSubStartRunnable implements java.lang.Runnable {
    final com.midevex.teachingparrot.AddSubActivity activity;

    AddSubStartRunnable(com.midevex.teachingparrot.AddSubActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.start();
    }
}
