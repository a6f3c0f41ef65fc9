/*
 * Whether a screen teaches or tests.
 */
package com.midevex.teachingparrot;

public enum PlayMode {
	LEARNING, TESTING
}
