/*
 * Each helper owns one TextToSpeech engine. The constructor starts it, onInit sets US English and
 * flushes the words queued while waiting, and speak adds either to the engine's queue or to
 * pending. All four methods are synchronized, so onInit's flush and a concurrent speak cannot
 * interleave.
 */
package com.midevex.teachingparrot;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Speaks the lessons' words through Android's text-to-speech. Words are queued one after the other;
 * words given before the engine is ready are kept and spoken once it is. After destroy() every call
 * does nothing.
 */
public class SpeechHelper implements TextToSpeech.OnInitListener {

	private TextToSpeech tts;
	private boolean ready = false;
	private final List<String> pending = new ArrayList<String>();

	public SpeechHelper(Context context) {
		tts = new TextToSpeech(context, this);
	}

	@Override
	public synchronized void onInit(int status) {
		// If the engine fails to start, ready stays false, so pending keeps growing and nothing is
		// ever spoken.
		if (status != TextToSpeech.SUCCESS || tts == null) {
			return;
		}
		tts.setLanguage(Locale.US);
		ready = true;
		for (String text : pending) {
			tts.speak(text, TextToSpeech.QUEUE_ADD, null, null);
		}
		pending.clear();
	}

	public synchronized void speak(String text) {
		if (tts == null) {
			return;
		}
		if (ready) {
			tts.speak(text, TextToSpeech.QUEUE_ADD, null, null);
		} else {
			pending.add(text);
		}
	}

	public synchronized void stop() {
		pending.clear();
		if (tts != null) {
			tts.stop();
		}
	}

	public synchronized void destroy() {
		pending.clear();
		if (tts != null) {
			tts.shutdown();
			tts = null;
		}
	}
}
