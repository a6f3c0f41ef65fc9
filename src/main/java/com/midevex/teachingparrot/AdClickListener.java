/*
 * Forwards a tap on AddSubActivity's buy view to its buy(), which opens the purchase screen.
 */
package com.midevex.teachingparrot;

import android.view.View;

final class AdClickListener implements View.OnClickListener {
    /**
     * The screen whose buy() each tap calls; it is fixed at construction.
     */
    final AddSubActivity activity;

    AdClickListener(AddSubActivity addSubActivity) {
        this.activity = addSubActivity;
    }

    @Override
    public final void onClick(View v) {
        // Any exception from buy() is dropped, so a failed purchase start leaves the screen
        // unchanged.
        try {
            this.activity.buy();
        } catch (Exception e) {
        }
    }
}
