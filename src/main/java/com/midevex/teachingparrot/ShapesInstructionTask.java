/*
 * Speaks ShapesLearnActivity's tap instruction, using the fruit wording when Constants.category is
 * FRUITS and the shape wording for any other category.
 */
package com.midevex.teachingparrot;

final class ShapesInstructionTask implements Runnable {
    final ShapesLearnActivity activity;

    ShapesInstructionTask(ShapesLearnActivity shapesLearnActivity) {
        this.activity = shapesLearnActivity;
    }

    @Override
    public final void run() {
        if (Constants.category == LessonTopic.FRUITS) {
            this.activity.speechHelper.speak("Click on Fruit Icons.");
        } else {
            this.activity.speechHelper.speak("Click on Shape Icons.");
        }
    }
}
