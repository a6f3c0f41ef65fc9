/*
 * Toggles recording on MainActivity. When animationReady is set it starts recording if
 * Constants.soundOnAnswer is false; otherwise it clears animationReady and stops.
 */
package com.midevex.teachingparrot;

import android.view.View;

final class VideoRecordClickListener implements View.OnClickListener {
    final MainActivity activity;

    VideoRecordClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // An exception from starting or stopping is discarded, so a failed toggle is silent.
        try {
            if (this.activity.animationReady) {
                if (!Constants.soundOnAnswer) {
                    this.activity.videoRecordStart();
                } else {
                    this.activity.animationReady = false;
                    this.activity.videoRecordStop();
                }
            }
        } catch (Exception e) {
        }
    }
}
