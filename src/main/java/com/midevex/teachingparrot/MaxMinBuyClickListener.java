/*
 * Calls MaxMinActivity.buy when tapped. Any exception it throws is discarded, so a failed purchase
 * start gives no message or crash.
 */
package com.midevex.teachingparrot;

import android.view.View;

final class MaxMinBuyClickListener implements View.OnClickListener {
    final MaxMinActivity activity;

    MaxMinBuyClickListener(MaxMinActivity maxMinActivity) {
        this.activity = maxMinActivity;
    }

    @Override
    public final void onClick(View v) {
        try {
            this.activity.buy();
        } catch (Exception e) {
        }
    }
}
