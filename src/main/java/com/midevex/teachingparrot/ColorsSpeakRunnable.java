package com.midevex.teachingparrot;

final class ColorsSpeakRunnable implements Runnable {
	
	final ColorsLearnHandler handler;

	ColorsSpeakRunnable(ColorsLearnHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		// Reads activity.pendingText when it runs, so a newer message within the 50 ms replaces the
		// text.
		handler.activity.speechHelper.speak(handler.activity.pendingText);
	}

}
