package com.midevex.teachingparrot;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
    final SubmitActivity activity;

    SubmitClickListener(SubmitActivity submitActivity) {
        this.activity = submitActivity;
    }

    @Override
    public final void onClick(View v) {
        // submit() runs only when isValid() passes. Otherwise the click does nothing here.
        if (this.activity.isValid()) {
            this.activity.submit();
        }
    }
}
