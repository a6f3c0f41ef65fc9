/*
 * Forwards a tap on AnimalsLearnActivity's buy image to its buy(), which opens the purchase
 * screen.
 */
package com.midevex.teachingparrot;

import android.view.View;

final class BillImageClickListener implements View.OnClickListener {
    /**
     * The screen whose buy() each tap calls; it is fixed at construction.
     */
    final AnimalsLearnActivity activity;

    BillImageClickListener(AnimalsLearnActivity animalsLearnActivity) {
        this.activity = animalsLearnActivity;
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
