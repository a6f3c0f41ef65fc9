/*
 * Reopens category taps by setting the static playClickSound gate, 3000 ms after the shapes
 * listener closed it.
 */
package com.midevex.teachingparrot;

final class ReenableShapesCategoryRunnable implements Runnable  {
	 final ShapesCategoryClickListener owner;
	 ReenableShapesCategoryRunnable(ShapesCategoryClickListener listener) {
		owner = listener;
	}
public final void run() {
	MainActivity.playClickSound = true;
}
}
