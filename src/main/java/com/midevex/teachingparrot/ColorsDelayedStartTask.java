/*
 * When run, this makes the colours activity's speech helper speak the balloon-clicking
 * instruction.
 */
package com.midevex.teachingparrot;

final class ColorsDelayedStartTask implements Runnable {

	final ColorsLearnActivity activity;
	
	ColorsDelayedStartTask(ColorsLearnActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.speechHelper
				.speak("Click on Color balloons.");
	}
}
