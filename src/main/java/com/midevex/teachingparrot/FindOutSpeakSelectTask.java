/*
 * Speaks "Select" followed by the correct item's name, then switches to the landscapeImages5
 * animation, the reverse order of FindOutSelectTask.
 */
package com.midevex.teachingparrot;

final class FindOutSpeakSelectTask implements Runnable {
	final FindOutActivity activity;

	FindOutSpeakSelectTask(final FindOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.speechHelper.speak("Select " + activity.correctItem.getName());

		activity.animationThread.setAnimation(activity.landscapeImages5);
	}
}// class ends
