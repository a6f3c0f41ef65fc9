package com.midevex.teachingparrot;

/**
 * Sets inputEnabled once the delay posted by LetterSpeechRunnable passes.
 */
final class EnableInputRunnable implements Runnable { 
	
	final LetterSpeechRunnable owner;
	EnableInputRunnable(LetterSpeechRunnable speech) {
	owner = speech;
	}
	
public final void run() {
owner.activity.inputEnabled = true;
}
}
