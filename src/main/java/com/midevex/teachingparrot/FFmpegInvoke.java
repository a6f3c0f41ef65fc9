/*
 * Wraps the native ffmpeginvoke library; load must run before the native run.
 */
package com.midevex.teachingparrot;

public class FFmpegInvoke {

	public void load() {
		System.loadLibrary("ffmpeginvoke");
	}

	public native void run(String command, String[] arguments);

}
