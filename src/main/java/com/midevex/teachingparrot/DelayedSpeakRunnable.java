/*
 * Speaks the word at the activity's current index, read when this runs rather than when it was
 * posted.
 */
package com.midevex.teachingparrot;

final class DelayedSpeakRunnable implements Runnable { 
	
	final LetterSpeechRunnable owner;
	DelayedSpeakRunnable(LetterSpeechRunnable speech) {
		owner = speech;
	}
	
public final void run() {
	owner.activity.tts.speak(owner.activity.wordNames.get(owner.activity.currentIndex));
}
}
