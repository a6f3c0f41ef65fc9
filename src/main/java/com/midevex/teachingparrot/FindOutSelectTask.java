package com.midevex.teachingparrot;

/**
 * Starts the select animation, then asks for correctItem by name; correctItem must be set.
 */
final class FindOutSelectTask implements Runnable {

	final FindOutActivity activity;

	FindOutSelectTask(final FindOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.characterView.setAnimation(activity.selectAnimation);
		activity.speechHelper.speak("Select " + activity.correctItem.getName());

	}
}// class ends
