/*
 * Receives messages for AnimalsLearnActivity on the handler's thread and turns them into animation
 * and speech.
 */
package com.midevex.teachingparrot;

import android.os.Handler;
import android.os.Message;

final class LearnMessageHandler extends Handler {
    final AnimalsLearnActivity activity;

    LearnMessageHandler(AnimalsLearnActivity animalsLearnActivity) {
        this.activity = animalsLearnActivity;
    }

    public final void handleMessage(Message msg) {
        // Only what == 4 is handled. It starts the animation, stores the "sound" text and speaks
        // it 300 ms later.
        switch (msg.what) {
            case 4:
                this.activity.animationThread.setAnimation(this.activity.landscapeImages6);
                // Stored on the activity so that the delayed Runnable reads it when it runs. If a
                // newer message arrives within 300 ms, it replaces this text, and both runs then
                // speak the newer one.
                this.activity.lastSound = msg.getData().getString("sound");
                postDelayed(new Runnable() {
                    public void run() {
                        activity.speechHelper.speak(activity.lastSound);
                    }
                }, 300);
                return;
            default:
                return;
        }
    }
}
