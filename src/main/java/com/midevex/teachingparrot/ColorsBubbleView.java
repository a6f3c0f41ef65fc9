/*
 * A custom animated view that floats colour bubbles up the right half of the screen and reacts to
 * taps on them. The constructor loads a font, seven particle bitmaps and twelve colour templates.
 * Each frame, drawFrame makes a fresh nextBubble and invalidates; onDraw then fills it from the
 * next template and adds it when fewer than three bubbles are in flight, moves every bubble by its
 * yIncrement and drops those gone off the top. A tap on a live bubble removes it, makes it the
 * touchedBubble drawn with sparkles and its name for a few frames, and sends message 4 with that
 * name to the handler passed to setHandler.
 */
package com.midevex.teachingparrot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ColorsBubbleView extends AnimationView {
	/**
	 * bubbles holds the bubbles in flight in spawn order, so later ones are drawn on top;
	 * particleBitmaps holds the seven sparkle images that are picked at random around a tapped
	 * bubble.
	 */
	private List bubbles, particleBitmaps;
	private Paint paint;
	/**
	 * nextBubble is the object onDraw fills and adds when a slot is free, and the constructor also
	 * uses it as a scratch reference. While touchedBubble is non-null its label is being shown and
	 * new taps are ignored.
	 */
	private BubbleItem nextBubble, touchedBubble;
	/**
	 * Templates that each carry a name, a hex colour string and a bitmap; spawned bubbles copy
	 * these three values from them.
	 */
	private List colorItems;
	private Handler messageHandler;
	private Bitmap scaledBitmap;
	/**
	 * Index of the next template to copy; it wraps to 0 once it reaches colorItems.size().
	 */
	private int colorIndex = 0;
	private Typeface typeface;

	public ColorsBubbleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		typeface = Typeface.createFromAsset(context.getAssets(),
				"GEOMETRI.ttf");
		bubbles = new ArrayList();
		particleBitmaps = new ArrayList();
		particleBitmaps.add(BitmapFactory.decodeResource(this.getResources(),
				R.drawable.particle1));
		particleBitmaps.add(BitmapFactory.decodeResource(this.getResources(),
				R.drawable.particle2));
		particleBitmaps.add(BitmapFactory.decodeResource(this.getResources(),
				R.drawable.particle3));
		particleBitmaps.add(BitmapFactory.decodeResource(this.getResources(),
				R.drawable.particle4));
		particleBitmaps.add(BitmapFactory.decodeResource(this.getResources(),
				R.drawable.particle5));
		particleBitmaps.add(BitmapFactory.decodeResource(this.getResources(),
				R.drawable.particle6));
		particleBitmaps.add(BitmapFactory.decodeResource(this.getResources(),
				R.drawable.particle7));
		paint = new Paint();
		colorItems = new ArrayList();
		// The name becomes both the drawn label and the "sound" value sent on a tap, and the hex
		// string is parsed with Color.parseColor to colour that label.
		nextBubble = new BubbleItem();
		nextBubble.setName("White");
		nextBubble.setColor("#ffffff");
		nextBubble.setBitmap(BitmapFactory.decodeResource(this.getResources(),
				R.drawable.colours_white));
		colorItems.add(nextBubble);
		nextBubble = new BubbleItem();
		nextBubble.setName("Black");
		nextBubble.setColor("#3f3f3f");
		nextBubble.setBitmap(BitmapFactory.decodeResource(this.getResources(),
				R.drawable.colours_black));
		colorItems.add(nextBubble);
		nextBubble = new BubbleItem();
		nextBubble.setName("Red");
		nextBubble.setColor("#ed1915");
		nextBubble.setBitmap(BitmapFactory.decodeResource(this.getResources(),
				R.drawable.colours_red));
		colorItems.add(nextBubble);
		nextBubble = new BubbleItem();
		nextBubble.setName("Blue");
		nextBubble.setColor("#0695d6");
		nextBubble.setBitmap(BitmapFactory.decodeResource(this.getResources(),
				R.drawable.colours_blue));
		colorItems.add(nextBubble);
		nextBubble = new BubbleItem();
		nextBubble.setName("Green");
		nextBubble.setColor("#448a4c");
		nextBubble.setBitmap(BitmapFactory.decodeResource(this.getResources(),
				R.drawable.colours_green));
		colorItems.add(nextBubble);
		nextBubble = new BubbleItem();
		nextBubble.setName("Orange");
		nextBubble.setColor("#ff9027");
		nextBubble.setBitmap(BitmapFactory.decodeResource(this.getResources(),
				R.drawable.colours_orange));
		colorItems.add(nextBubble);
		nextBubble = new BubbleItem();
		nextBubble.setName("Pink");
		nextBubble.setColor("#e317be");
		nextBubble.setBitmap(BitmapFactory.decodeResource(this.getResources(),
				R.drawable.colours_pink));
		colorItems.add(nextBubble);
		nextBubble = new BubbleItem();
		nextBubble.setName("Rose");
		nextBubble.setColor("#fe69a1");
		nextBubble.setBitmap(BitmapFactory.decodeResource(this.getResources(),
				R.drawable.colours_rose));
		colorItems.add(nextBubble);
		nextBubble = new BubbleItem();
		nextBubble.setName("Yellow");
		nextBubble.setColor("#fcff00");
		nextBubble.setBitmap(BitmapFactory.decodeResource(this.getResources(),
				R.drawable.colours_yellow));
		colorItems.add(nextBubble);
		nextBubble = new BubbleItem();
		nextBubble.setName("Brown");
		nextBubble.setColor("#724c44");
		nextBubble.setBitmap(BitmapFactory.decodeResource(this.getResources(),
				R.drawable.colours_brown));
		colorItems.add(nextBubble);
		nextBubble = new BubbleItem();
		nextBubble.setName("Sky blue");
		nextBubble.setColor("#1fa9c3");
		nextBubble.setBitmap(BitmapFactory.decodeResource(this.getResources(),
				R.drawable.colours_skyblue));
		colorItems.add(nextBubble);
		nextBubble = new BubbleItem();
		nextBubble.setName("Purple");
		nextBubble.setColor("#6d518c");
		nextBubble.setBitmap(BitmapFactory.decodeResource(this.getResources(),
				R.drawable.colours_purple));
		colorItems.add(nextBubble);
	}

	@Override
	protected void drawFrame() {
		// onDraw stores the nextBubble reference itself in bubbles, so each spawn needs its own
		// new object.
		nextBubble = new BubbleItem();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setAlpha(255);
		// At most three bubbles are in flight; a new one is added only when a slot is free.
		if (bubbles.size() < 3) {
			// Speed is 5 to 9 px per frame upward: nextInt(5) gives 0..4, adding 5 gives 5..9, and
			// negating it makes y decrease.
			nextBubble.setyIncrement((Constants.random.nextInt(5) + 5) * -1);
			nextBubble.setBitmap(((BubbleItem) colorItems.get(colorIndex))
					.getBitmap());
			nextBubble.setName(((BubbleItem) colorItems.get(colorIndex))
					.getName());
			nextBubble.setColor(((BubbleItem) colorItems.get(colorIndex))
					.getColor());
			// x is the bubble's centre in the right half: width/2 + (width/2 - bitmapWidth/2) *
			// [0,1). With an 800 px canvas and a 200 px bitmap this is 400 + 300*f, so 400 up to
			// 700.
			nextBubble.setxPosition((canvas.getWidth() / 2)
					+ (((canvas.getWidth() / 2) - (((BubbleItem) colorItems
							.get(colorIndex)).getBitmap().getWidth() / 2)) * Constants.random
							.nextFloat()));
			// Starts one bitmap height below the bottom edge, so the bubble rises into view
			// instead of appearing suddenly.
			nextBubble.setyPosition(canvas.getHeight()
					+ nextBubble.getBitmap().getHeight());
			nextBubble.setLive(true);
			nextBubble.setLifeCount(1);
			bubbles.add(nextBubble);
			colorIndex++;
			// After the last template the index wraps and the list is shuffled, so each pass shows
			// all twelve colours in a new order.
			if (colorIndex >= colorItems.size()) {
				colorIndex = 0;
				Collections.shuffle(colorItems);
			}
		}
		if (bubbles != null) {
			try {
				// Positions are stored as centres; the draw below offsets by half the scaled size.
				for (int i = 0; i < bubbles.size(); i++) {
					// Every bubble is drawn as a square width/5 wide, e.g. 160 px on an 800 px
					// canvas. The hit test uses the same square; the off-screen check uses the
					// unscaled bitmap size.
					scaledBitmap = Bitmap.createScaledBitmap(
							((BubbleItem) bubbles.get(i)).getBitmap(),
							canvas.getWidth() / 5, canvas.getWidth() / 5, true);
					canvas.drawBitmap(scaledBitmap, ((BubbleItem) bubbles
							.get(i)).getxPosition()
							- (scaledBitmap.getWidth() / 2),
							((BubbleItem) bubbles.get(i)).getyPosition()
									- (scaledBitmap.getHeight() / 2),
							paint);
					((BubbleItem) bubbles.get(i)).setyPosition(((BubbleItem) bubbles
							.get(i)).getyPosition()
							+ ((BubbleItem) bubbles.get(i)).getyIncrement());
					// A bubble is dropped once its centre is more than one bitmap height above the
					// top. Decrementing i keeps the loop from skipping the element that shifts
					// into this index.
					if (((BubbleItem) bubbles.get(i)).getyPosition() < -((BubbleItem) bubbles
							.get(i)).getBitmap().getHeight()) {
						bubbles.remove(i);
						i--;
					}
				}
				if (touchedBubble != null) {
					// lifeCount is 1 at spawn and is not changed while the bubble floats, so after
					// a tap the label is drawn for seven frames (counts 1 to 7) before
					// touchedBubble is cleared.
					if (touchedBubble.getLifeCount() < 8) {
						// The text size is a ninth of the canvas height, and the label uses the
						// bubble's own colour.
						paint.setTextSize(canvas.getHeight() / 9);
						paint.setTypeface(this.typeface);
						paint.setColor(Color.parseColor(touchedBubble
								.getColor()));
						// Twelve random sparkles per frame, with their top-left corners within a
						// 200 by 100 px box around the bubble centre (x from -100 to +99, y from
						// -50 to +49).
						for (int i = 0; i < 12; i++) {
							canvas.drawBitmap(
									((Bitmap) particleBitmaps.get(Constants.random
											.nextInt(particleBitmaps.size()))),
									touchedBubble.getxPosition()
											- 100
											+ Constants.random.nextInt(200),
									touchedBubble.getyPosition() - 50
											+ Constants.random.nextInt(100),
									paint);
						}
						// Centred horizontally by subtracting half the measured text width; the y
						// value is the text baseline at the bubble centre.
						canvas.drawText(touchedBubble.getName(), touchedBubble
								.getxPosition()
								- (paint.measureText(touchedBubble.getName()) / 2),
								touchedBubble.getyPosition(), paint);
						touchedBubble.setLifeCount(touchedBubble.getLifeCount() + 1);
						// The label keeps rising at the bubble's own speed while it is shown.
						touchedBubble.setyPosition(touchedBubble.getyPosition()
								+ touchedBubble.getyIncrement());
					} else {
						touchedBubble = null;
					}
				}
			} catch (Exception e) {

			}
		}
		// The superclass draws after this view's own drawing.
		super.onDraw(canvas);
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			float touchX = event.getX();
			float touchY = event.getY();
			if (touchedBubble == null) {
				// Scanning from the end tests the most recently added bubble first, and that
				// bubble is the one drawn on top where squares overlap.
				for (int i = bubbles.size() - 1; i >= 0; i--) {
					if (((BubbleItem) bubbles.get(i)).isLive()) {
						// The bounds are the drawn square, a fifth of the view's width, centred on
						// the bubble's position.
						if (touchX <= ((BubbleItem) bubbles.get(i))
								.getxPosition()
								+ (getWidth() / 10)) {
							if (touchX >= ((BubbleItem) bubbles.get(i))
									.getxPosition()
									- (getWidth() / 10)) {
								if (touchY <= ((BubbleItem) bubbles.get(i))
										.getyPosition()
										+ (getWidth() / 10)) {
									if (touchY >= ((BubbleItem) bubbles.get(i))
											.getyPosition()
											- (getWidth() / 10)) {
										// The colour name travels under the "sound" key.
										Bundle bundle = new Bundle();
										bundle.putString("sound",
												((BubbleItem) bubbles.get(i))
														.getName());
										touchedBubble = ((BubbleItem) bubbles
												.get(i));
										touchedBubble.setParticleAlpha(255);
										((BubbleItem) bubbles.get(i))
												.setLive(false);
										// Removed from bubbles so it stops being drawn and moved
										// as a bubble; from now on only touchedBubble refers to
										// it.
										bubbles.remove(i);
										Message message = messageHandler
												.obtainMessage();
										// Message code 4 carries the bundle; messageHandler has to
										// be set through setHandler before a hit, or the
										// NullPointerException is caught below and the tap does
										// nothing.
										message.what = 4;
										message.setData(bundle);
										messageHandler.sendMessage(message);
										// At most one bubble is popped per touch event.
										break;
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {

		}
		return super.onTouchEvent(event);
	}

	/**
	 * Stores the handler that receives the tap messages built in onTouchEvent.
	 */
	public void setHandler(Handler messageHandler) {
		this.messageHandler = messageHandler;

	}

}
