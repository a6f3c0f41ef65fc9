/*
 * SurfaceView that hosts an AnimationThread and holds the state it renders from: the frame list,
 * frame duration in milliseconds, surface size and draw bounds. createThread must run before the
 * surface is created, since surfaceCreated starts the thread and surfaceDestroyed stops it and
 * waits for it to end.
 */
package com.midevex.teachingparrot.animation;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.InputStream;
import java.util.List;

public class AnimationView extends SurfaceView implements SurfaceHolder.Callback {
	public static final String TAG = AnimationView.class.getSimpleName();
	private AnimationThread thread;
	boolean running = false;
	volatile List frames;
	long frameDuration = 62;
	int width, height;
	byte[] buffer;
	InputStream stream;
	Rect bounds;
	Context context;

	public AnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

    } 

    public void createThread() {
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
		thread = new AnimationThread(this, holder);
    }
    
	public AnimationThread getThread() {
	    return thread;
	}
    
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		try{
			this.width = width;
			this.height = height;

			// Each size change sets bounds to the full surface, so the thread's centred fit is
			// used only while bounds is null.
			bounds = new Rect(0, 0, width, height);

		}catch(Exception e){}
	}


	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		thread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		boolean retry = true;
		thread.setRunning(false);
		thread.setDrawing(false);
		// join is retried until it completes, so the method returns only after the render loop has
		// exited.
		while (retry) {
			try {
				thread.join();
				retry = false;
			} catch (Exception e) {
			}
		}
	}
}
