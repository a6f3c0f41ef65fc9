/*
 * SurfaceView that hosts a PlayVideoAnimThread and keeps the frame list, 62 ms frame duration,
 * surface size and draw bounds that the thread reads. Its context must be a PlayVideo, which the
 * thread calls when the frames run out. createThread must be called before the surface is created
 * so surfaceCreated has a thread to start.
 */
package com.midevex.teachingparrot.animation;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.InputStream;
import java.util.List;

public class PlayVideoAnim extends SurfaceView implements SurfaceHolder.Callback {
	
	public static final String TAG = AnimationView.class.getSimpleName();

	private PlayVideoAnimThread thread;
	
	volatile List frames;
	boolean running = false;
	long frameDuration = 62;
	
	int width, height;
	byte[] buffer;
	InputStream stream;
	Rect bounds;
	
	Context context;

	public PlayVideoAnim(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
    } 

    public void createThread() {
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
		thread = new PlayVideoAnimThread(this, holder);
    }
    
	public PlayVideoAnimThread getThread() {
	    return thread;
	}
	
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		try {
		this.width = width;
		this.height = height;
		
		// Resets bounds to the full surface on every size change.
		bounds = new Rect(0, 0, width, height);
		}
		catch(Exception e){
			
		}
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
		// Retries join after any exception until the render thread has ended.
		while (retry) {
			try {
				thread.join();
				retry = false;
			} catch (Exception e) {
			}
		}
	}
}
