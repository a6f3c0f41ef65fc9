/*
 * Pairs an int image id with a name; the FindOut tasks speak getName in their prompt.
 */
package com.midevex.teachingparrot;

public final class ItemData {

	private int image;
	private String name;

	public final int getImage() {
		return image;
	}

	public final String getName() {
		return name;
	}

	public final void setImage(int image) {
		this.image = image;
	}

	public final void setName(String name) {
		this.name = name;
	}

}// class ends
