package com.midevex.teachingparrot;

import android.content.Intent;
import android.view.View;

final class SplashContinueClickListener implements View.OnClickListener {
    final SplashScreen screen;

    SplashContinueClickListener(SplashScreen splashScreen) {
        this.screen = splashScreen;
    }

    @Override
    public final void onClick(View v) {
        // firstRun prevents a second MainActivity start. The dialog is dismissed in both cases.
        if (!this.screen.firstRun) {
            this.screen.startActivity(new Intent(
                    this.screen, MainActivity.class));
            this.screen.finish();
        }
        this.screen.ttsDialog.dismiss();
    }
}
