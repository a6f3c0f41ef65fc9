/*
 * Mutable holder filled through setters. Until they are called, the times are 0, the animation and
 * audio path are null and audioCompleted is false.
 */
package com.midevex.teachingparrot;

/**
 * One segment of a recorded video: the animation that played, when it started and ended, and the
 * sound file that goes with it.
 */
public class AnimationRecord {

	/**
	 * Time the segment began, in whatever units the caller passes; endTime uses the same units.
	 */
	private long startTime;
	private long endTime;
	private CharacterAnimation animation;
	private String audioLocation;
	/**
	 * Set to true by FlySoundCompletionListener when the fly sound ends, always on the last
	 * segment in the list.
	 */
	private boolean audioCompleted;

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public CharacterAnimation getAnimation() {
		return animation;
	}

	public void setAnimation(CharacterAnimation animation) {
		this.animation = animation;
	}

	public String getAudioLocation() {
		return audioLocation;
	}

	public void setAudioLocation(String audioLocation) {
		this.audioLocation = audioLocation;
	}

	public void setAudioCompleted(boolean audioCompleted) {
		this.audioCompleted = audioCompleted;
	}
}
