/*
 * Handles the small-letters button in the letters dialog. It plays the shared click, records the
 * lowercase choice in Constants.letterCase, opens LettersLearningActivity and closes the dialog.
 */
package com.midevex.teachingparrot;

import android.content.Intent;
import android.view.View;

final class SmallLettersClickListener implements View.OnClickListener {
    final LettersDialogClickListener dialogListener;

    SmallLettersClickListener(LettersDialogClickListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public final void onClick(View v) {
        this.dialogListener.activity.clickSound.start();
        // The chosen case is passed through this static field rather than the Intent, and it is
        // set before startActivity.
        Constants.letterCase = LetterCase.SMALLLETTERS;
        Intent lettersScreenIntent = new Intent(
                this.dialogListener.activity,
                LettersLearningActivity.class);
        this.dialogListener.activity.startActivity(lettersScreenIntent);
        this.dialogListener.activity.dialog.dismiss();
    }
}
