/*
 * Closes the letters dialog after playing the click, reaching MainActivity and its dialog through
 * the listener that built the dialog.
 */
package com.midevex.teachingparrot;

import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
    final LettersDialogClickListener dialogListener;

    DialogDismissClickListener(LettersDialogClickListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public final void onClick(View v) {
        this.dialogListener.activity.clickSound.start();
        this.dialogListener.activity.dialog.dismiss();
    }
}
