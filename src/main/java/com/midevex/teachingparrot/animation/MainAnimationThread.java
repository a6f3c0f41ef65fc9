package com.midevex.teachingparrot.animation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.SurfaceHolder;

import com.midevex.teachingparrot.CharacterAnimation;
import com.midevex.teachingparrot.Constants;
import com.midevex.teachingparrot.MainActivity;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * Plays frame files like AnimationThread, but talk and listen animations step through every frame
 * instead of following elapsed time.
 */
public final class MainAnimationThread extends Thread {
	final MainAnimationView view;
	private SurfaceHolder holder;
	private volatile boolean running = false;
	private volatile boolean drawing = false;
	private volatile int frameIndex = 0;
	private volatile Date startTime;
	private Date now;
	private Bitmap bitmap = null;
	
	Resources resources;
	
	public MainAnimationThread(MainAnimationView view, SurfaceHolder holder) {
		super();
		this.view = view;
		this.holder = holder;
		resources = view.context.getResources();
    }

	
	@Override
	public final void run() {
		// run() returns at once unless setRunning(true) was called before the thread started.
		while (running) {
			if (drawing) {
				Canvas canvas = null;

				try {
					if (view.frames == null) {
						continue;
					}
					// frameIndex stays at the end, so this branch repeats on every pass: talk
					// restarts at frame 0, listen idles, and any other animation calls
					// animationCompleted each time until setAnimation resets the index.
					if (frameIndex == view.frames.size()) {
						MainActivity.framesRemaining = false;
						// The talk animation loops from the start
						if(CharacterAnimation.TALK_ANIM==Constants.animation){
							startTime = new Date();
							frameIndex = 0;
						}
						if(CharacterAnimation.TALK_ANIM==Constants.animation || CharacterAnimation.LISTEN_ANIM==Constants.animation){
							continue;
						}
						else{
							((MainActivity)view.context).animationCompleted();
							Constants.showScore = false;
							continue;
						}
					}
					// framesRemaining is true only while frames remain to be shown.
					MainActivity.framesRemaining = true;
					now = new Date();
					if (now.getTime() < startTime.getTime() + frameIndex * view.frameDuration) {
						try{
							Thread.sleep(5);
						}catch(Exception e){}
						continue;
					}
					canvas = holder.lockCanvas(null);
					try {
						if(CharacterAnimation.TALK_ANIM == Constants.animation){
							if(!Constants.hintsEnabled){
								// With hints off, the talk animation jumps straight to its last
								// frame.
								frameIndex = view.frames.size()-1;
							}
						}
						
						// Listen and talk play frames in sequence; the others jump to the frame
						// matching elapsed time.
						if(CharacterAnimation.LISTEN_ANIM == Constants.animation || CharacterAnimation.TALK_ANIM == Constants.animation){
						}
						else{
							int i = (int) ((now.getTime() - startTime.getTime()) / view.frameDuration);
							if (i < view.frames.size()) {
								frameIndex = i;
							}
						}
						
						
						String path = (String) view.frames.get(frameIndex);
						try {
							view.stream = new FileInputStream(path);
							if (view.stream != null) {
								view.buffer = new byte[view.stream.available()];
								view.stream.read(view.buffer);
								view.stream.close();
							}
							
							bitmap = BitmapFactory.decodeByteArray(view.buffer, 0,view.buffer.length);
							if (bitmap != null) {
								canvas.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR);
								if(view.bounds == null){
									final int videoWidth = view.width;
									final int bitmapWidth = (bitmap.getWidth() * view.height) / bitmap.getHeight();
									final int left = (bitmapWidth - videoWidth)/2;
									view.bounds = new Rect(-left,0,left+videoWidth,view.height);
								}
								
								canvas.drawBitmap(bitmap, null, view.bounds, null);
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
						catch(Exception e){}
						frameIndex++;
					} catch (Exception e) {
						frameIndex = 0;
					}
				} catch (Exception e) {
					frameIndex = 0;
				} finally {
					if (canvas != null) {
						holder.unlockCanvasAndPost(canvas);
					}
				}
			}
		}
	}


	/**
	 * Drawing is off while frames, index, bounds and startTime are set. Bounds are computed from the
	 * first frame, read into locals so the render thread's stream and buffer are not shared;
	 * if that fails, for example on an empty list or an unreadable file, they fall back to null so
	 * run() computes them from the first frame it decodes.
	 */
	public final void setAnimation(List frames) {
		try{
			drawing = false;
			view.frames = frames;
			
			Constants.showScore = true;
	
			frameIndex = 0;
			
			setRunning(true);
			
			// Work out the draw bounds from the first frame
			FileInputStream stream = new FileInputStream((String)view.frames.get(0));
			byte[] buffer = new byte[stream.available()];
			stream.read(buffer);
			stream.close();
			Bitmap bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
			
			final int videoWidth = view.width;
			final int bitmapWidth = (bitmap.getWidth() * view.height) / bitmap.getHeight();
			final int left = (bitmapWidth - videoWidth)/2;
			view.bounds = new Rect(-left,0,left+videoWidth,view.height);
			
			// This decode only measures the frame, so its pixels are freed at once.
			bitmap.recycle();
		} catch(Exception ex) {
			view.bounds = null;
		} finally {
			// Applied in every case, with startTime after the file read and drawing turned on last.
			view.frames = frames;
			frameIndex = 0;
			startTime = new Date();
			setDrawing(true);
		}

	}

	public final void setDrawing(boolean drawing) {
		this.drawing = drawing;
	}

	public final void setRunning(boolean running) {
		this.running = running;
 	}
}
