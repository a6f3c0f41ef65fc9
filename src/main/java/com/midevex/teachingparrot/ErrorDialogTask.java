/*
 * Shows the Google Play services error dialog for the stored error code over SubmitActivity,
 * packaged as a Runnable so it can be posted to the UI thread.
 */
package com.midevex.teachingparrot;

import com.google.android.gms.common.GooglePlayServicesUtil;

final class ErrorDialogTask implements Runnable {
    final SubmitActivity activity;
    private final int errorCode;

    ErrorDialogTask(SubmitActivity submitActivity, int errorCode) {
        this.activity = submitActivity;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        GooglePlayServicesUtil.getErrorDialog(
                this.errorCode, this.activity, 0).show();
    }
}
