/*
 * Handles AudioRecorder's periodic notifications. Each one reads a buffer, tracks the peak sample
 * and turns the buffer's RMS into decibels. Loud buffers mark voice as active and post message 2.
 * A quiet gap ends the recording and posts message 1. While voice is active, buffers are appended
 * to the WAV file. The recorder is also stopped on debug or help mode, on pause, or at a size cap.
 * All state is shared through the recorder's fields and the static AudioRecorder.enabled.
 */
package com.midevex.teachingparrot;

import android.media.AudioRecord;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

final class RecordingListener implements AudioRecord.OnRecordPositionUpdateListener {
	final AudioRecorder recorder;

	RecordingListener(AudioRecorder recorder) {
		this.recorder = recorder;
	}

	@Override
	public final void onMarkerReached(AudioRecord recorder) {
	}

	@Override
	public final void onPeriodicNotification(AudioRecord recorder) {
		// Every stopping path below clears enabled, so later notifications do nothing.
		if (AudioRecorder.enabled) {
			if (this.recorder.audioRecord != null) {
				this.recorder.audioRecord.read(this.recorder.buffer, 0, this.recorder.buffer.length);
				if (this.recorder.bitsPerSample == 16) {
					for (int i = 0; i < this.recorder.buffer.length / 2; i++) {
						// The 8-bit branch below compares raw signed bytes instead.
						this.recorder.sample = AudioRecorder.toSample(this.recorder.buffer[i * 2], this.recorder.buffer[i * 2 + 1]);
						if (this.recorder.sample > this.recorder.peakSample) {
							this.recorder.peakSample = this.recorder.sample;
						}
					}
				} else {
					for (int i = 0; i < this.recorder.buffer.length; i++) {
						if (this.recorder.buffer[i] > this.recorder.peakSample) {
							this.recorder.peakSample = this.recorder.buffer[i];
						}
					}
				}
				// The RMS always reads the buffer as 16-bit samples, even in the 8-bit case.
				double amplitude = AudioRecorder.computeRms(this.recorder.buffer);
				int volume = AudioRecorder.toDecibels(amplitude);
				// A buffer counts as sound when its level is above the threshold and at most 200,
				// for example 73 against 72.
				if (volume > AudioRecorder.silenceThreshold && volume <= 200 && !Constants.voiceInputBlocked) {
					this.recorder.lastSoundTime = (new Date()).getTime();

					if ((!Constants.debugMode) && (!Constants.showScore) && (!Constants.showHelp)) {
						this.recorder.voiceActive = true;
						if ((Constants.animation != CharacterAnimation.LISTEN_ANIM)
								&&   (!Constants.hintsEnabled)
								) {
							this.recorder.chunks = new ArrayList();
							Message message = this.recorder.handler.obtainMessage();
							message.what = 2;
							this.recorder.handler.sendMessage(message);
						}
					}

				}
				// Speech ends on a quiet buffer at least 500 ms after the last loud one. The
				// buffer that ends it is not written, because voiceActive is cleared first.
				if ((volume <= AudioRecorder.silenceThreshold) && (this.recorder.voiceActive)
						&& ((new Date()).getTime() - this.recorder.lastSoundTime >= 500L)) {
					
					this.recorder.voiceActive = false;

					// stop recording
					AudioRecorder.enabled = false;
					Message message = this.recorder.handler.obtainMessage();
					message.what = 1;
					this.recorder.handler.sendMessage(message);
					// stop writes the header sizes, and release then sets audioRecord to null.
					this.recorder.stop();					
					this.recorder.release();
					this.recorder.recordingDone = true;
				}

				if (this.recorder.voiceActive) {
					try {
						this.recorder.wavFile.write(this.recorder.buffer);
						this.recorder.bytesWritten += this.recorder.buffer.length;
						Log.i("palyloadsize", "" + this.recorder.bytesWritten);

						// In debug or help mode, recording stops after the first buffer is written
						// and posts message 0.
						if (Constants.debugMode || Constants.showHelp) {
							AudioRecorder.enabled = false;
							this.recorder.voiceActive = false;
							this.recorder.stop();
							this.recorder.release();
							this.recorder.recordingDone = true;

							
							Message message = this.recorder.handler.obtainMessage();
							message.what = 0;
							this.recorder.handler.sendMessage(message);
						}

					} catch (IOException e) {
					}
				}

				// On pause the recorder is stopped without posting any message.
				if (MainActivity.activityPaused) {
					this.recorder.voiceActive = false;
					AudioRecorder.enabled = false;
					this.recorder.stop();
					this.recorder.release();
					this.recorder.recordingDone = true;
				}

				// At 16000 Hz, 16-bit mono (32000 bytes per second), this cap is about 78 seconds.
				if (this.recorder.bytesWritten >= 2500000) {
					AudioRecorder.enabled = false;
					this.recorder.voiceActive = false;
					this.recorder.stop();
					this.recorder.release();
					this.recorder.recordingDone = true;
					
					Message message = this.recorder.handler.obtainMessage();
					message.what = 1;
					this.recorder.handler.sendMessage(message);					
				}
			}
		}
	}
}// class ends
