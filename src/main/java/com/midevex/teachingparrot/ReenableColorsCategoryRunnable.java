/*
 * Reopens category taps by setting the static playClickSound gate, 3000 ms after the colors
 * listener closed it.
 */
package com.midevex.teachingparrot;

final class ReenableColorsCategoryRunnable implements Runnable  {
	 final ColorsCategoryClickListener owner;
	 ReenableColorsCategoryRunnable(ColorsCategoryClickListener listener) {
		owner = listener;
	}
public final void run() {
	MainActivity.playClickSound = true;
}
}
