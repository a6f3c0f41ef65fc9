/*
 * Switches the character to the landscapeImages5 animation, then speaks "Select" followed by the
 * current correct item's name.
 */
package com.midevex.teachingparrot;

final class FindOutSelectTask implements Runnable {

	final FindOutActivity activity;

	FindOutSelectTask(final FindOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.animationThread.setAnimation(activity.landscapeImages5);
		activity.speechHelper.speak("Select " + activity.correctItem.getName());

	}
}// class ends
