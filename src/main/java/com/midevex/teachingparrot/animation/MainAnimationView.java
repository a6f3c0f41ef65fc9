/*
 * SurfaceView that owns a MainAnimationThread and exposes the frame list, timing, size and bounds
 * the thread reads and writes. createThread builds a thread only when none exists, surfaceCreated
 * starts it if it is not alive, and surfaceDestroyed stops it, waits for it and drops it so the
 * next createThread makes a fresh one.
 */
package com.midevex.teachingparrot.animation;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.InputStream;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class MainAnimationView extends SurfaceView implements SurfaceHolder.Callback {

	public static final String TAG = AnimationView.class.getSimpleName();

	private MainAnimationThread thread;

	volatile List frames;
	long frameDuration = 62;
	
	int width, height;
	byte[] buffer;
	InputStream stream;
	Rect bounds;
	
	Context context;
	
	private static Lock lock = new ReentrantLock(); 
	
	public MainAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
    } 

    public void createThread() {
    	try {
    		if(thread == null){
	    		SurfaceHolder holder = getHolder();
				holder.addCallback(this);
				// RGB_565 stores 16 bits per pixel and has no alpha channel.
				holder.setFormat(PixelFormat.RGB_565);
				thread = new MainAnimationThread(this, holder);
    		}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
	public MainAnimationThread getThread() {
	    return this.thread;
	}
    
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, final int width, final int height) {
		try{
			this.width = width;
			this.height = height;
			// Bounds cover the whole surface after each size change, until setAnimation on the
			// thread recomputes them from its first frame.
			bounds = new Rect(0, 0, this.width, this.height);
		}catch(Exception e){}
	}

	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		
		try{
			if(thread!=null &&  !thread.isAlive()){
				thread.start();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		boolean retry = true;
		thread.setRunning(false);
		thread.setDrawing(false);
		while (retry) {
			try {
				thread.join();
				retry = false;
				// A finished Thread cannot be started again, so the reference is cleared for
				// createThread to replace.
				thread = null;
				System.gc();
				
			} catch (Exception e) {
			}
		}
	}
}
