/*
 * Places a recording can be shared to.
 */
package com.midevex.teachingparrot;

public enum ShareTarget {
	YOUTUBE, FACEBOOK, EMAIL, SDCARD
}
