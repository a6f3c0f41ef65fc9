/*
 * Renders an image-file frame sequence in step with a MediaPlayer on a PlayVideoAnim surface.
 * setAnimation resets the index and start time, turns the loop on and then starts the player, so
 * sound and frame 0 share a start. run schedules frame N at startTime + N * frameDuration, drops
 * late frames, decodes each file and draws it into the view's bounds. At the end of the list it
 * notifies the PlayVideo context.
 */
package com.midevex.teachingparrot.animation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.midevex.teachingparrot.PlayVideo;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;

public final class PlayVideoAnimThread extends Thread {
	final PlayVideoAnim view;
	private SurfaceHolder holder;
	private volatile boolean running = false;
	private volatile boolean drawing = false;
	
	private volatile int frameIndex = 0;
	private volatile Date startTime;
	private Date now;
	private Bitmap bitmap = null;
	
	Resources resources;

	public PlayVideoAnimThread(PlayVideoAnim view, SurfaceHolder holder) {
		super();
		this.view = view;
		this.holder = holder;
		resources = view.context.getResources();
    }

	
	@Override
	public final void run() {
		while (running) {
			if (drawing) {
				Canvas canvas = null;

				try {

					if (view.frames == null) {
						continue;
					}
					// frameIndex is not reset here, so stop is called again on each pass while the
					// index stays at the end and drawing remains on; if the context is not a
					// PlayVideo the cast fails and the outer catch sets the index back to 0.
					if (frameIndex == view.frames.size()) {
						
						((PlayVideo)view.context).stop();
						
						continue;
					}
					
					now = new Date();
					
					if (now.getTime() < startTime.getTime() + frameIndex * view.frameDuration) {
						try{
							Thread.sleep(5);
						}catch(Exception e){}
						continue;
					}
					
					// Skip ahead to the frame that matches the elapsed time
					int i = (int) ((now.getTime() - startTime.getTime()) / view.frameDuration);
					// 200 ms after the start, 200 / 62 is 3, so frames 1 and 2 are skipped if
					// still pending; an i at or past the list size leaves the index as is.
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
						
						// The index advances even when the file could not be read or decoded, so a
						// bad frame is skipped rather than retried.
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


	public final void setAnimation(List frames, MediaPlayer mp) {
		view.frames = frames;
		frameIndex = 0;
		startTime = new Date();
		view.running = true;
		setRunning(true);
		setDrawing(true);
		
		// A null player plays the frames without sound.
		if(mp != null){
			mp.start();
		}
	}

	public final void setDrawing(boolean drawing) {
		this.drawing = drawing;
	}

	public final void setRunning(boolean running) {
		this.running = running;
		view.running = running;
 	}
}
