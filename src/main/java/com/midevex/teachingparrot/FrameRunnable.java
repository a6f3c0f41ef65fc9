/*
 * Calls iteration before drawFrame on every run, so the order of those two calls is fixed here for
 * every AnimationView tick.
 */
package com.midevex.teachingparrot;

/**
 * One animation tick of an AnimationView: schedules the next tick and draws the frame.
 */
final class FrameRunnable implements Runnable {
	final AnimationView view;

	FrameRunnable(AnimationView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		view.iteration();
		view.drawFrame();
	}
}
