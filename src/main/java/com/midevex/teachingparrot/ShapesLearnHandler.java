/*
 * Only messages whose what is 4 do anything. Such a message switches the animation to
 * landscapeImages6, stores its "sound" text on the activity and speaks it 300 ms later through
 * ShapesSpeakTask.
 */
package com.midevex.teachingparrot;

import android.os.Handler;
import android.os.Message;

final class ShapesLearnHandler extends Handler {
    final ShapesLearnActivity activity;

    ShapesLearnHandler(ShapesLearnActivity shapesLearnActivity) {
        this.activity = shapesLearnActivity;
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 4:
                this.activity.animationThread.setAnimation(this.activity.landscapeImages6);
                // Bundle.getString gives null when the message carries no "sound" key.
                this.activity.sound = msg.getData().getString(
                        "sound");
                postDelayed(new ShapesSpeakTask(this), 300);
                return;
            default:
                return;
        }
    }
}
