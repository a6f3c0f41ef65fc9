/*
 * More-apps button of MainActivity. It plays its click sound, then opens a store search that lists
 * the publisher's apps.
 */
package com.midevex.teachingparrot;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class MoreAppsClickListener implements View.OnClickListener {
    final MainActivity activity;

    MoreAppsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The click plays before the launch, so it sounds even when no store app opens.
        this.activity.clickSound.start();
        // If no app handles the market: URI, nothing opens.
        try {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:ExamplePublisher")));
        } catch (ActivityNotFoundException e) {
        }
    }
}
