/*
 * Handles the capital-letters button in the letters dialog. It plays the shared click, records the
 * chosen case in the static Constants.letterCase, opens LettersLearningActivity and then closes
 * the dialog.
 */
package com.midevex.teachingparrot;

import android.content.Intent;
import android.view.View;

final class CapLettersClickListener implements View.OnClickListener {
    final LettersDialogClickListener dialogListener;

    CapLettersClickListener(LettersDialogClickListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public final void onClick(View v) {
        this.dialogListener.activity.clickSound.start();
        // The case travels in a static field, not as an Intent extra, and it is set before the
        // activity is started.
        Constants.letterCase = LetterCase.CAPLETTERS;
        Intent lettersScreenIntent = new Intent(
                this.dialogListener.activity,
                LettersLearningActivity.class);
        this.dialogListener.activity.startActivity(lettersScreenIntent);
        this.dialogListener.activity.dialog.dismiss();
    }
}
