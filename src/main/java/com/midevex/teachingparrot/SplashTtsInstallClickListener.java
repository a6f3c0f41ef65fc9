package com.midevex.teachingparrot;

import android.content.Intent;
import android.view.View;

final class SplashTtsInstallClickListener implements
        View.OnClickListener {
    final SplashScreen screen;

    SplashTtsInstallClickListener(SplashScreen splashScreen) {
        this.screen = splashScreen;
    }

    @Override
    public final void onClick(View v) {
        Intent installTtsIntent = new Intent();
        // Opens the TTS data installer, and still starts MainActivity unless firstRun is set, so
        // the app carries on behind the installer.
        installTtsIntent.setAction("android.speech.tts.engine.INSTALL_TTS_DATA");
        this.screen.startActivity(installTtsIntent);
        if (!this.screen.firstRun) {
            this.screen.startActivity(new Intent(
                    this.screen, MainActivity.class));
            this.screen.finish();
        }
        this.screen.ttsDialog.dismiss();
    }
}
