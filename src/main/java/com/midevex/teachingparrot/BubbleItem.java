/*
 * Holds the mutable state of one bubble: its position and per-step x and y increments, foreground
 * and background bitmaps, colour string, name, life count and alpha. Everything is read and
 * written through plain getters and setters, with no validation and no derived values.
 */
package com.midevex.teachingparrot;

import android.graphics.Bitmap;

public final class BubbleItem {

	/**
	 * This is a boxed Boolean, so it starts as null rather than false, and isLive returns that
	 * null until setLive is called.
	 */
	private Boolean live;
	private float viewVisibleCount;
	private float xPosition;
	private float yPosition;
	/**
	 * Together with xIncrement, this is a per-step displacement. The class never adds it to the
	 * position itself, so whatever moves the bubble must apply it.
	 */
	private float xIncrement;
	private float yIncrement;
	private String color;
	private Bitmap bitmap;
	private Bitmap backgroundBitmap;
	/**
	 * The count is stored as given; nothing here decrements it or ties it to live.
	 */
	private int lifeCount;
	private int particleAlpha;
	private String name;

	public final Bitmap getBackgroundBitmap() {

		return backgroundBitmap;
	}

	public final Bitmap getBitmap() {
		return bitmap;
	}

	public final String getColor() {
		return color;
	}

	public final int getLifeCount() {
		return lifeCount;
	}

	public final String getName() {
		return name;
	}

	public final float getxIncrement() {
		return xIncrement;
	}

	public final float getxPosition() {
		return xPosition;
	}

	public final float getyIncrement() {
		return yIncrement;
	}

	public final float getyPosition() {
		return yPosition;
	}

	public final Boolean isLive() {
		return live;
	}

	public final void setBackgroundBitmap(Bitmap backgroundBitmap) {
		this.backgroundBitmap = backgroundBitmap;
	}

	public final void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public final void setColor(String color) {
		this.color = color;
	}

	public final void setLifeCount(int lifeCount) {
		this.lifeCount = lifeCount;
	}

	public final void setLive(Boolean live) {
		this.live = live;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setParticleAlpha(int particleAlpha) {
		this.particleAlpha = particleAlpha;
	}

	public final void setViewVisibleCount(float viewVisibleCount) {
		this.viewVisibleCount = viewVisibleCount;
	}

	public final void setxIncrement(float xIncrement) {
		this.xIncrement = xIncrement;
	}

	public final void setxPosition(float xPosition) {
		this.xPosition = xPosition;
	}

	public final void setyIncrement(float yIncrement) {
		this.yIncrement = yIncrement;
	}

	public final void setyPosition(float yPosition) {
		this.yPosition = yPosition;
	}

}
