/*
 * Two levels.
 */
package com.midevex.teachingparrot;

public enum Level {
	LEVEL1, LEVEL2
}
