package com.midevex.teachingparrot;

/**
 * Under CAPLETTERS a non-blank prefix is not spoken here. The word follows after 500 ms and
 * inputEnabled is set at 750 ms. A blank prefix speaks prefix plus suffix with no delayed steps.
 */
final class LetterSpeechRunnable implements Runnable {
	
	final LettersLearningActivity activity;
	private final String prefix;
	private final String suffix;
	LetterSpeechRunnable(LettersLearningActivity lettersActivity,String speakText, String letter) {
		activity = lettersActivity;
		suffix = letter;
		prefix = speakText;
	}
	
	public final void run() {
		if (Constants.letterCase == LetterCase.CAPLETTERS) {
			if (prefix.trim().equalsIgnoreCase(""))
				activity.tts.speak(prefix + "" + suffix);
			else {
				Runnable r = new DelayedSpeakRunnable(this);
				activity.handler.postDelayed(r, 500);
				Runnable pendingChange = new EnableInputRunnable(this);
				activity.handler.postDelayed(pendingChange, 750);
			}
		} else {
			activity.tts.speak(prefix + "" + suffix);
			if (!prefix.trim().equalsIgnoreCase("")) {
				Runnable pendingChange = new EnableInputDelayRunnable(this);
				activity.handler.postDelayed(pendingChange, 500);
			}
		}
	}
}
