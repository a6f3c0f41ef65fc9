package com.midevex.teachingparrot;

/**
 * Sets inputEnabled 500 ms after a non-CAPLETTERS letter was spoken.
 */
final class EnableInputDelayRunnable implements Runnable { 
	
	final LetterSpeechRunnable owner;
	EnableInputDelayRunnable(LetterSpeechRunnable speech) {
	owner = speech;
	}

public final void run() {
owner.activity.inputEnabled = true;
}
}
