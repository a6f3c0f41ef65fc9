package com.midevex.teachingparrot;

/**
 * Runs AddSubActivity.enableInput() when executed, so taps can be allowed later by posting this to a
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
        activity.enableInput();
    }
}
