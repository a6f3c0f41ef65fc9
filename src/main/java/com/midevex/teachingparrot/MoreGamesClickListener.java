package com.midevex.teachingparrot;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class MoreGamesClickListener implements View.OnClickListener {
    final LettersDialogClickListener dialogListener;

    MoreGamesClickListener(LettersDialogClickListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public final void onClick(View v) {
        this.dialogListener.activity.clickSound.start();
        // Opens a market: URI. If no app handles it, nothing opens and the dialog is still dismissed.
        try {
            this.dialogListener.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:ExamplePublisher")));
        } catch (ActivityNotFoundException e) {
        }
        this.dialogListener.activity.dialog.dismiss();
    }
}
