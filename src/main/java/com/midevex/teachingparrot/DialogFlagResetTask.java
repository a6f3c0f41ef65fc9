/*
 * Sets MainActivity.playClickSound back to true. LettersDialogClickListener posts this task 3000
 * ms after opening the dialog.
 */
package com.midevex.teachingparrot;

final class DialogFlagResetTask implements Runnable {
    final LettersDialogClickListener dialogListener;

    DialogFlagResetTask(LettersDialogClickListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public final void run() {
        MainActivity.playClickSound = true;
    }
}
