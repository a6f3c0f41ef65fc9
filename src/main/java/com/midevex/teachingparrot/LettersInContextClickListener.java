/*
 * Plays MainActivity's shared click and starts LettersInContextActivity. This button has no dialog
 * and no reentry guard.
 */
package com.midevex.teachingparrot;

import android.content.Intent;
import android.view.View;

final class LettersInContextClickListener implements View.OnClickListener {
    final MainActivity activity;

    LettersInContextClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.clickSound.start();
        Intent lettersInContextIntent = new Intent(this.activity,
                LettersInContextActivity.class);
        this.activity.startActivity(lettersInContextIntent);
    }
}
