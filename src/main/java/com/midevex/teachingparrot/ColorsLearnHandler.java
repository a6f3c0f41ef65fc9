/*
 * Handles only message code 4 and ignores every other code. It does nothing until the activity has
 * an animation thread.
 */
package com.midevex.teachingparrot;

import android.os.Handler;
import android.os.Message;

final class ColorsLearnHandler extends Handler {

	final ColorsLearnActivity activity;
	
	ColorsLearnHandler(ColorsLearnActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {

		case 4:

			if (activity.animationThread != null) {
				activity.animationThread.setAnimation(activity.landscapeImages6);
				// The text is parked on the activity, and ColorsSpeakRunnable reads it 50 ms later
				// when it speaks.
				activity.pendingText = msg.getData().getString("sound");
				activity.learnHandler.postDelayed(new ColorsSpeakRunnable(this), 50);
			}
			break;
		}
	}

}
