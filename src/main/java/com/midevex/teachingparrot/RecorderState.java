/*
 * States of AudioRecorder's life cycle.
 */
package com.midevex.teachingparrot;

public enum RecorderState {
	INITIALIZING, READY, RECORDING, ERROR, STOPPED
}
