/*
 * Plays a list of image file paths as a frame animation on a SurfaceView's surface from a
 * background thread. setAnimation resets the index, stores the list on the view and records a
 * start time. run then waits for each frame's due time, reads and decodes the file, and draws it
 * into view.bounds. The thread and its view share the frames, bounds, read buffer and running
 * flag, and the loop exits after setRunning(false).
 */
package com.midevex.teachingparrot.animation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.SurfaceHolder;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;

public final class AnimationThread extends Thread {
	final AnimationView view;
	private SurfaceHolder holder;
	private volatile boolean running = false;
	private volatile boolean drawing = false;
	private volatile int frameIndex = 0;
	private volatile Date startTime;
	private Date now;
	private Bitmap bitmap = null;
	
	Resources resources;

	public AnimationThread(AnimationView view, SurfaceHolder holder) {
		super();
		this.view = view;
		this.holder = holder;
		resources = view.context.getResources();
    }

	
	@Override
	public final void run() {
		while (running) {
			try {
				if (drawing) {
					Canvas canvas = null;

					try {
						if (view.frames == null) {
							continue;
						}
						if (frameIndex == view.frames.size()) {
							view.running = false;
							continue;
						}
						
						now = new Date();
						// Frame N is due at startTime + N * frameDuration; with 62 ms, frame 3 is
						// due 186 ms after the start, so until then the loop polls every 5 ms.
						if (now.getTime() < startTime.getTime() + frameIndex * view.frameDuration) {
							try{
								Thread.sleep(5);
							}catch(Exception e){}
							continue;
						}
						
						// Skip ahead to the frame that matches the elapsed time
						int i = (int) ((now.getTime() - startTime.getTime()) / view.frameDuration);
						// Late frames are dropped: 200 ms after the start, 200 / 62 gives 3, so
						// drawing jumps to frame 3; the size check keeps the index inside the
						// list.
						if (i < view.frames.size()) {
							frameIndex = i;
						}
						canvas = holder.lockCanvas(null);

						try {
							String path = (String) view.frames.get(frameIndex);
							try {
								view.stream = new FileInputStream(path);
								if (view.stream != null) {
									view.buffer = new byte[view.stream.available()];
									view.stream.read(view.buffer);
									view.stream.close();
								}
								
								bitmap = BitmapFactory.decodeByteArray(view.buffer, 0, view.buffer.length);
								if (bitmap != null) {
									canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

									// Bounds fit the bitmap to the view height and centre it
									// horizontally: a 600x400 bitmap on a 720x800 view scales to
									// 1200 wide, left is 240, giving Rect(-240, 0, 960, 800).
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
							}catch(Exception e){}
							frameIndex++;

						} catch (Exception e) {
							// Any failure after the canvas is locked, outside the file read,
							// restarts the animation from frame 0.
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
			} catch (Exception e) {
				return;
			}
		}
	}


	public final void setAnimation(List frames) {
		frameIndex = 0;
		view.frames = frames;
		startTime = new Date();
		view.running = true;
		setRunning(true);
		setDrawing(true);
	}


	public final void setDrawing(boolean drawing) {
		this.drawing = drawing;
	}

	public final void setRunning(boolean running) {
		this.running = running;
		view.running = running;
 	}
}
