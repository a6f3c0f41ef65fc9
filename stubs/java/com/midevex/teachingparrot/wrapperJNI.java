// Stand-in for the SWIG glue to the native SoundTouch library: plain Java that hands the work
// to Debian's soundstretch program. Handles are numbers from a counter and own nothing.
package com.midevex.teachingparrot;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

class wrapperJNI {
	private static final AtomicLong nextHandle = new AtomicLong(1);

	static long new_SoundStretch() {
		return nextHandle.getAndIncrement();
	}

	static void delete_SoundStretch(long ptr) {
	}

	/**
	 * ptr and self are ignored, whereas SWIG glue would call the native object that ptr points to.
	 */
	static void SoundStretch_process(long ptr, SoundStretch self, String wavIn, String wavOut,
			float tempo, float pitch, float rate) {
		ProcessBuilder pb = new ProcessBuilder("soundstretch", wavIn, wavOut,
				"-tempo=" + tempo, "-pitch=" + pitch, "-rate=" + rate);
		pb.redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
		pb.redirectOutput(ProcessBuilder.Redirect.DISCARD);
		pb.redirectError(ProcessBuilder.Redirect.DISCARD);
		try {
			pb.start().waitFor();
		} catch (IOException e) {
			throw new RuntimeException("soundstretch could not be run", e);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
