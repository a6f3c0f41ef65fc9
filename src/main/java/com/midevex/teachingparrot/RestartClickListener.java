/*
 * Restarts the app at SplashScreen in a new task with CLEAR_TOP set, then finishes the Error
 * screen that owns this listener.
 */
package com.midevex.teachingparrot;

import android.content.Intent;
import android.view.View;

final class RestartClickListener implements View.OnClickListener {
	final Error activity;

	RestartClickListener(Error error) {
		this.activity = error;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, SplashScreen.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
}// class ends
