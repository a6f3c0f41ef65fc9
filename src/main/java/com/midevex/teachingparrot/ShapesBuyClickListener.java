/*
 * Calls ShapesLearnActivity.buy when tapped, discarding any exception, so a failure shows nothing
 * to the user.
 */
package com.midevex.teachingparrot;

import android.view.View;

final class ShapesBuyClickListener implements View.OnClickListener {
    final ShapesLearnActivity activity;

    ShapesBuyClickListener(ShapesLearnActivity shapesLearnActivity) {
        this.activity = shapesLearnActivity;
    }

    @Override
    public final void onClick(View v) {
        try {
            this.activity.buy();
        } catch (Exception e) {
        }
    }
}
