/*
 * Plays MainActivity's shared click and starts LearningNumbersActivity. finish is not called, so
 * MainActivity stays beneath the new screen.
 */
package com.midevex.teachingparrot;

import android.content.Intent;
import android.view.View;

final class NumbersClickListener implements View.OnClickListener {
    final MainActivity activity;

    NumbersClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.clickSound.start();
        Intent numbersScreenIntent = new Intent(
                this.activity,
                LearningNumbersActivity.class);
        this.activity.startActivity(numbersScreenIntent);
    }
}
