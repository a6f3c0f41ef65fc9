/*
 * Enforces a 45-second recording limit. Once 45000 ms have passed since recordStartDate it stops
 * recording; otherwise it asks MainActivity to schedule another check.
 */
package com.midevex.teachingparrot;

import java.util.Date;

final class RecordTimeoutTask implements Runnable {
    final MainActivity activity;

    RecordTimeoutTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // When the flag is false nothing is rescheduled, so the chain of checks ends.
        if (Constants.soundOnAnswer) {
            Date now = new Date();
            if (now.getTime() - this.activity.recordStartDate.getTime() >= 45000) {
                // The flag is cleared before stopping, the same order VideoRecordClickListener
                // uses on its stop path.
                this.activity.animationReady = false;
                this.activity.videoRecordStop();
            } else {
                this.activity.scheduleDelayedRecordingCheck();
            }
        }
    }
}
