/*
 * Records microphone audio as 16-bit or 8-bit PCM into a WAV file, tracking progress in a
 * RecorderState field. getInstance builds a mono recorder and falls back through other sample
 * rates when one fails. Callers then call setOutputFile, prepare and start in that order. After
 * that, RecordingListener reads one buffer per periodic notification, appends it to wavFile and
 * adds to bytesWritten. stop writes the final sizes into the header, and release frees the
 * AudioRecord and sets it to null. The static enabled flag is shared with RecordingListener and
 * switches its reading on or off.
 */
package com.midevex.teachingparrot;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public final class AudioRecorder {

	/**
	 * getInstance() tries index 2 (16000 Hz) first, then each rate from the lowest up.
	 */
	private static final int[] sampleRates = { 8000, 11025, 16000, 22050, 44100 };
	/**
	 * RecordingListener treats a toDecibels result above this as sound and a result at or below it
	 * as silence.
	 */
	static int silenceThreshold = 72;
	/**
	 * Static, so clearing it stops every recorder's listener; getInstance() sets it again.
	 */
	public static boolean enabled = true;
	/**
	 * Set and cleared by RecordingListener; while true, each buffer read is appended to the file.
	 */
	boolean voiceActive;
	boolean recordingDone;
	short sample;
	Handler handler;
	long lastSoundTime;
	RandomAccessFile wavFile;
	byte[] buffer;
	/**
	 * Count of PCM data bytes written after the header; stop uses it to fill in the size fields.
	 */
	int bytesWritten;
	List chunks;
	public AudioRecord audioRecord = null;
	int peakSample = 0;
	private String outputPath = null;
	/**
	 * Built in a field initializer so the constructor can register it with the AudioRecord.
	 */
	private AudioRecord.OnRecordPositionUpdateListener positionListener = new RecordingListener(this);
	short bitsPerSample;
	private short channels;
	private int audioSource;
	private int sampleRate;
	private int audioFormat;
	private int minBufferSize;
	private int notificationPeriod;
	private RecorderState state;

	public AudioRecorder(int audioSource, int sampleRate, int channelConfig, int audioFormat) {
		try {
			if (audioFormat == AudioFormat.ENCODING_PCM_16BIT) {
				bitsPerSample = 16;
			} else {
				bitsPerSample = 8;
			}

			if (channelConfig == AudioFormat.CHANNEL_IN_MONO) {
				channels = 1;
			} else {
				channels = 2;
			}

			this.audioSource = audioSource;
			this.sampleRate = sampleRate;
			this.audioFormat = audioFormat;
			this.minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
			// Period in frames: for 16-bit mono the divisor is 16*2*1/8 = 4, so a 1280-byte
			// minimum buffer gives 320 frames, half of the 640 two-byte frames the buffer holds.
			this.notificationPeriod = minBufferSize / (bitsPerSample * 2 * channels / 8);
			this.audioRecord = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, minBufferSize);
			// Any failure lands in the catch and leaves the state ERROR, which getInstance checks
			// to try another rate.
			if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
				throw new Exception("AudioRecord initialization failed");
			}
			audioRecord.setRecordPositionUpdateListener(positionListener);
			audioRecord.setPositionNotificationPeriod(notificationPeriod);
			this.peakSample = 0;
			this.outputPath = null;
			this.state = RecorderState.INITIALIZING;
		} catch (Exception e) {
			this.state = RecorderState.ERROR;
		}
	}

	// Root mean square of the 16-bit little-endian samples in the buffer
	static double computeRms(byte[] data) {
		double sum = 0.0;
		for (int i = 0; i < data.length / 2; i++) {
			// The low byte is masked and the high byte shifted, so bytes 0x34, 0x12 give 0x1234 =
			// 4660.
			short value = (short) (data[i * 2] & 0xff | data[i * 2 + 1] << 8);
			// The square is at most 32768*32768 = 1073741824, which still fits in an int.
			sum += (double) (value * value);
		}
		// An odd trailing byte is ignored; an empty or one-byte array gives 0.0/0, which is NaN.
		return Math.sqrt(sum / (data.length / 2));
	}

	static int toDecibels(double rms) {
		// For example, rms 1000 gives 20*log10(5e7) - 80 ≈ 73.98, which truncates to 73. An rms of
		// 0 gives negative infinity, which casts to Integer.MIN_VALUE.
		return (int) (20.0 * Math.log10(rms / 2e-05) - 80);
	}

	static short toSample(byte low, byte high) {
		return (short) (high << 8 | low & 0xff);
	}

	public static AudioRecorder getInstance() {
		// Turns the listener back on after an earlier recording switched it off.
		enabled = true;
		AudioRecorder recorder = new AudioRecorder(MediaRecorder.AudioSource.MIC, sampleRates[2], AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		MainActivity.sampleRate = sampleRates[2];

		// The retry starts at index 0, so 16000 is tried again. If all five rates fail, the 44100
		// recorder is returned in state ERROR.
		if (recorder.getState() != RecorderState.INITIALIZING) {
			int i = 0;
			do {
				recorder.release();
				recorder = new AudioRecorder(MediaRecorder.AudioSource.MIC, sampleRates[i], AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
				MainActivity.sampleRate = sampleRates[i];
				i++;
			} while ((i < sampleRates.length) & (!(recorder.getState() == RecorderState.INITIALIZING)));
		}

		return recorder;
	}

	public final RecorderState getState() {
		return state;
	}

	public final void prepare() {
		try {
			if (this.state == RecorderState.INITIALIZING) {
				if ((this.audioRecord.getState() == AudioRecord.STATE_INITIALIZED) & (this.outputPath != null)) {
					this.wavFile = new RandomAccessFile(this.outputPath, "rw");
					// Truncates anything left from an earlier file at this path.
					this.wavFile.setLength(0);
					this.wavFile.writeBytes("RIFF");
					// A zero placeholder for the RIFF size, filled in by stop at offset 4; the
					// data size at offset 40 is handled the same way.
					this.wavFile.writeInt(0);
					this.wavFile.writeBytes("WAVE");
					this.wavFile.writeBytes("fmt ");
					// RandomAccessFile writes big-endian, so each number is byte-reversed to give
					// the little-endian order WAV uses.
					this.wavFile.writeInt(Integer.reverseBytes(16));
					this.wavFile.writeShort(Short.reverseBytes((short) 1));
					this.wavFile.writeShort(Short.reverseBytes(this.channels));
					this.wavFile.writeInt(Integer.reverseBytes(this.sampleRate));
					// Byte rate, for example 16000 * 16 * 1 / 8 = 32000 bytes per second.
					this.wavFile.writeInt(Integer.reverseBytes(this.sampleRate * this.bitsPerSample * this.channels / 8));
					this.wavFile.writeShort(Short.reverseBytes((short) (this.channels * this.bitsPerSample / 8)));
					this.wavFile.writeShort(Short.reverseBytes(this.bitsPerSample));
					this.wavFile.writeBytes("data");
					this.wavFile.writeInt(0);
					// One notification period in bytes, for example 320 frames * 16 / 8 * 1 = 640.
					this.buffer = new byte[(this.notificationPeriod * this.bitsPerSample / 8 * this.channels)];
					this.state = RecorderState.READY;
				} else {
					this.state = RecorderState.ERROR;
				}
			} else {
				// Calling prepare in any other state releases the recorder.
				release();
				this.state = RecorderState.ERROR;
			}
		} catch (Exception e) {
			this.state = RecorderState.ERROR;
		}
	}

	public final void release() {
		// A recording is finalized by stop, while a prepared but unstarted file is closed and
		// deleted.
		if (this.state == RecorderState.RECORDING) {
			stop();
		} else if (this.state == RecorderState.READY) {
			try {
				this.wavFile.close();
			} catch (IOException e) {
			}
			(new File(this.outputPath)).delete();
		}

		if (this.audioRecord != null) {
			this.audioRecord.release();
		}
		// RecordingListener checks for null to skip reads after release.
		this.audioRecord = null;
	}

	public final void setOutputFile(String outputPath, Handler handler) {
		try {
			if (this.state == RecorderState.INITIALIZING) {
				// Ignored unless the state is INITIALIZING; prepare fails while the path is still
				// null.
				this.outputPath = outputPath;
				this.handler = handler;
			}
		} catch (Exception e) {
			this.state = RecorderState.ERROR;
		}
	}

	public final void start() {
		if (state == RecorderState.READY) {
			this.chunks = new ArrayList();
			this.bytesWritten = 0;
			audioRecord.startRecording();
			// This first read fills the buffer but is not written to the file.
			audioRecord.read(buffer, 0, buffer.length);
			state = RecorderState.RECORDING;
		} else {
			state = RecorderState.ERROR;
		}
	}

	public final void stop() {
		if (state == RecorderState.RECORDING) {
			if (this.audioRecord != null) {
				this.audioRecord.stop();
			}
			try {
				this.wavFile.seek(4L);
				// The RIFF size is the data size plus the 36 header bytes after this field, for
				// example 64000 gives 64036.
				this.wavFile.writeInt(Integer.reverseBytes(bytesWritten + 36));
				this.wavFile.seek(40L);
				this.wavFile.writeInt(Integer.reverseBytes(bytesWritten));
				this.wavFile.close();
				state = RecorderState.STOPPED;
			} catch (IOException e) {
				state = RecorderState.ERROR;
			}
		} else {
			// Calling stop when not recording, including a second call, leaves the state ERROR.
			this.state = RecorderState.ERROR;
		}
	}

	public final void stopAudioRecording() {
		// Any exception from release is swallowed.
		try {
			release();
		} catch (Exception e) {
		}
	}// stopAudioRecording

}
