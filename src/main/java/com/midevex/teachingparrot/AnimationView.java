package com.midevex.teachingparrot;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * Represents a view which is animated and can be configured as to whether it is
 * visible at present
 */
public abstract class AnimationView extends View {

	private Handler handler = new Handler();
	private boolean visible = true;

	private Runnable frameRunnable = new FrameRunnable(this);

	/**
	 * Schedules the first iteration and draws the first frame
	 *
	 * @param context
	 * @param attrs
	 */
	public AnimationView(final Context context, final AttributeSet attrs) {

		super(context, attrs);
		iteration();
		// drawFrame runs here, before the subclass's field initializers and constructor body.
		drawFrame();
	}

	protected abstract void drawFrame();

	protected void iteration() {
		// Clearing first keeps at most one frame pending; 40 ms is about 25 frames per second.
		// setVisible(false) does not remove a frame already posted.
		handler.removeCallbacks(frameRunnable);
		if (visible) {
			handler.postDelayed(frameRunnable, 40);

		}        
	}

	/**
	 * Sets whether the animation can be visible
	 *
	 * @param visible
	 */
	public void setVisible(final boolean visible) {
		this.visible = visible;
		this.clearAnimation();
	}
}
