package com.midevex.teachingparrot;

final class ShapesSpeakTask implements Runnable {
    final ShapesLearnHandler handler;

    ShapesSpeakTask(ShapesLearnHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        // sound is read when this runs, so a newer message within the 300 ms delay replaces
        // the text.
        this.handler.activity.speechHelper.speak(this.handler.activity.sound);
    }
}
