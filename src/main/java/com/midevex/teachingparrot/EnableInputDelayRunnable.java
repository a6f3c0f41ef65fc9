package com.midevex.teachingparrot;

/**
 * Sets introPending 500 ms after a non-CAPLETTERS letter was spoken.
 */
final class EnableInputDelayRunnable implements Runnable { 
	
	final LetterSpeechRunnable owner;
	EnableInputDelayRunnable(LetterSpeechRunnable speech) {
	owner = speech;
	}

public final void run() {
owner.activity.introPending = true;
}
}
