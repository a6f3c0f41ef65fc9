/*
 * Creates the shared SoundStretch.instance only when none exists, so running the task again keeps
 * the first converter.
 */
package com.midevex.teachingparrot;

/**
 * Sets up the talking parrot's voice converter off the UI thread.
 */
final class SoundStretchSetupRunnable implements Runnable {
	final MainActivity activity;

	SoundStretchSetupRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (SoundStretch.instance == null) {
			SoundStretch.instance = new SoundStretch();
		}
	}
}
