/*
 * Animates tappable picture bubbles for one lesson catalogue. The constructor builds a list of
 * named bitmaps chosen by Constants.category. Each onDraw pass keeps at most two bubbles moving,
 * taking their pictures from that list in turn. It draws them at two-thirds size, bounces them
 * within the right half of the view and steps them by their per-frame increments. A tap on a
 * bubble takes it out of the moving set and shows it full size with its name at three quarters of
 * the width. It also sends the name to the handler given by setHandler. While that selection
 * shows, the other bubbles keep moving but are not drawn and taps are ignored, until the selection
 * expires after a fixed number of draws.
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

public class AnimalsBubbleView extends AnimationView {
	/**
	 * Frame images put behind each bubble; one is picked at random per spawn, and with the single
	 * entry loaded here every bubble gets the same frame.
	 */
	private List backgroundBitmaps;
	/**
	 * Index into items of the catalogue entry the next spawned bubble copies; it wraps to 0 after
	 * the last entry and that wrap triggers a reshuffle.
	 */
	private int nextItemIndex = 0;
	/**
	 * Catalogue of named bitmaps for the current category, filled once in the constructor; bubbles
	 * copy its bitmap and name, and nothing is ever added to it after construction.
	 */
	private List items;
	/**
	 * Bubbles currently moving on screen, oldest first; it never holds more than two, because a
	 * bubble is only added while it has fewer.
	 */
	private List activeItems = new ArrayList();
	private Paint paint = new Paint();
	/**
	 * currentItem is scratch space for building entries and bubbles; selectedItem is the tapped
	 * bubble on show, and while it is non-null taps are ignored and moving bubbles are not drawn.
	 */
	private BubbleItem currentItem, selectedItem;
	/**
	 * Holder for the scaled copies made during drawing; each pass writes freshly scaled bitmaps
	 * into it.
	 */
	private Bitmap scaledBitmap;
	/**
	 * Receives a message with what = 4 and the tapped bubble's name under "sound"; it is set
	 * through setHandler.
	 */
	private Handler messageHandler;
	private Typeface typeface;

	public AnimalsBubbleView(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		// Font used only for the selected bubble's caption.
		typeface = Typeface.createFromAsset(context.getAssets(),
				"GEOMETRI.ttf");
		backgroundBitmaps = new ArrayList();

		backgroundBitmaps.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.frame3));

		// The category is read once, here, so the catalogue stays as built even if
		// Constants.category changes later; list order is the spawn order of the first pass.
		if (Constants.category == LessonTopic.ANIMALS) {
			items = new ArrayList();
			currentItem = new BubbleItem();
			currentItem.setName("Cat");
			currentItem
					.setBitmap(BitmapFactory.decodeResource(getResources(),
							R.drawable.animals_cat));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Dog");
			currentItem
					.setBitmap(BitmapFactory.decodeResource(getResources(),
							R.drawable.animals_dog));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Lion");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.animals_lion));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Tiger");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.animals_tiger));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Fish");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.animals_fish));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Elephant");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.animals_elephant));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Monkey");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.animals_monkey));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Dolphin");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.animals_dolphin));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Deer");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.animals_deer));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Bear");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.animals_bear));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Frog");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.animals_frog));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Giraffe");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.animals_girafee));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Goat");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.animals_goat));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Hen");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.animals_hen));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Horse");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.animals_horse));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Peacock");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.animals_peacock));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Pigeon");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.animals_pegion));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Penguin");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.animals_pengvin));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Rabbit");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.animals_rabbit));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Rat");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.animals_rat));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Shark");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.animals_shark));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Snake");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.animals_snake));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Squirrel");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.animals_squarel));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Starfish");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.animals_starfish));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Tortoise");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.animals_tortoise));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Wolf");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.animals_wolf));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Zebra");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.animals_zebra));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Crab");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.animals_crab));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Grasshopper");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.animals_grassopher));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Hippopotamus");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.animals_hippo));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Reindeer");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.animals_raindeer));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Yak");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.animals_yak));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Octopus");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.animals_octopus));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Panda");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.animals_panda));
			items.add(currentItem);

		} else if (Constants.category == LessonTopic.HUMANPARTS) {
			// Body-parts catalogue, built the same way as the animals one.
			items = new ArrayList();
			currentItem = new BubbleItem();
			currentItem.setName("Head");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.bodyparts_head));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Forehead");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.bodyparts_forehead));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Face");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.bodyparts_face));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Cheek");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.bodyparts_cheek));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Chin");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.bodyparts_chin));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Eyes");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.bodyparts_eyes));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Eyebrows");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.bodyparts_eyebrows));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Lips");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.bodyparts_lips));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Nose");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.bodyparts_nose));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Ear");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.bodyparts_ear));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Mouth");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.bodyparts_mouth));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Teeth");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.bodyparts_teeth));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Tongue");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.bodyparts_toung));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Neck");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.bodyparts_neck));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Hair");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.bodyparts_hair));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Hand");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.bodyparts_hand));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Hands");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.bodyparts_hands));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Elbow");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.bodyparts_elbow));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Palm");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.bodyparts_palm));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Fingers");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.bodyparts_fingers));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Shoulder");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.bodyparts_shoulder));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Chest");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.bodyparts_chest));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Hip");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.bodyparts_hip));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Legs");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.bodyparts_legs));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Knee");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.bodyparts_knee));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Feet");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.bodyparts_feet));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Toe");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.bodyparts_toe));
			items.add(currentItem);

			currentItem = new BubbleItem();
			currentItem.setName("Back");
			currentItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.bodyparts_back));
			items.add(currentItem);
		}

	}

	/**
	 * The AnimationView constructor calls this; it only replaces the scratch currentItem and
	 * requests a redraw, so spawning, moving and drawing all happen in onDraw.
	 */
	@Override
	protected void drawFrame() {
		currentItem = new BubbleItem();
		invalidate();
	}

	/**
	 * Each pass runs in a fixed order: maybe spawn one bubble, then draw, bounce and move every
	 * active bubble, then draw the selection if one is showing. Bounce checks use the position
	 * before the step, so a bubble can end a frame up to one increment past a bound before it
	 * turns back.
	 */
	@Override
	protected void onDraw(final Canvas canvas) {

		// Spawns one bubble per draw while fewer than two are active, each a fresh object, so no
		// catalogue entry or active bubble is reconfigured.
		if (activeItems.size() < 2) {
			currentItem = new BubbleItem();

			// Vertical speed is 1 to 3 pixels per frame with a random sign; nextInt(3) yields 0 to
			// 2, so the magnitude is never zero.
			if (Constants.random.nextBoolean()) {
				currentItem.setyIncrement(Constants.random.nextInt(3) + 1);
			} else {
				currentItem
						.setyIncrement((Constants.random.nextInt(3) + 1) * -1);
			}
			// Horizontal speed is chosen the same way but independently, giving 36 possible
			// velocity pairs.
			if (Constants.random.nextBoolean()) {
				currentItem.setxIncrement(Constants.random.nextInt(3) + 1);
			} else {
				currentItem
						.setxIncrement((Constants.random.nextInt(3) + 1) * -1);
			}

			currentItem.setViewVisibleCount(5f);

			// The bubble takes the bitmap here, and the name below, from the entry at
			// nextItemIndex; the index only moves on after both have been read.
			currentItem.setBitmap(((BubbleItem) items.get(nextItemIndex))
					.getBitmap());

			// With one frame in backgroundBitmaps, nextInt(1) is always 0.
			currentItem.setBackgroundBitmap((Bitmap) backgroundBitmaps
					.get(Constants.random.nextInt(backgroundBitmaps.size())));

			// Spawn somewhere in the right half of the view
			currentItem
					.setxPosition(((canvas.getWidth() / 2) + (currentItem
							.getBitmap().getWidth() / 2))
							+ (((canvas.getWidth() / 2) - ((BubbleItem) items
									.get(nextItemIndex)).getBitmap().getWidth() / 2) * Constants.random
									.nextFloat()));
			// With the x formula above, an 800-wide view and a 200-wide bitmap give x = 400 + 100
			// + 300·r, so x lies in 500 to 800. For y = h/2 + (H − h)·r, H = 480 and h = 200 give
			// a centre in 100 to 380, which keeps the full-size bitmap inside the view vertically.
			currentItem
					.setyPosition(currentItem.getBitmap().getHeight() / 2
							+ ((canvas.getHeight() - currentItem.getBitmap()
									.getHeight()) * Constants.random
									.nextFloat()));

			currentItem.setName(((BubbleItem) items.get(nextItemIndex))
					.getName());
			// Live marks the bubble for the touch test; lifeCount 0 is where the display count
			// starts if it is later selected.
			currentItem.setLive(true);
			currentItem.setLifeCount(0);

			activeItems.add(currentItem);

			nextItemIndex++;

			// After the last entry the index wraps and the catalogue is reshuffled. The first pass
			// follows build order and each later pass uses a new random order. Each entry appears
			// once per pass, though the last of one pass and the first of the next can be the
			// same.
			if (nextItemIndex >= items.size()) {
				nextItemIndex = 0;
				Collections.shuffle(items);
			}

		}

		if (activeItems != null)
			try {
				// Walks from the newest bubble back to the oldest, so the oldest is drawn last and
				// sits on top. The try around this loop and the selection display means an
				// exception from any bubble abandons the rest of the pass, while super.onDraw
				// still runs.
				for (int i = activeItems.size() - 1; i >= 0; i--) {
					// Bubbles are hidden, not paused, while a selection shows: the bounce and move
					// steps below still run for each of them.
					if (selectedItem == null) {
						// The frame is scaled to width/1.5 by height/1.5, so 300×240 becomes
						// 200×160, and is drawn centred on the bubble's position; a new scaled
						// bitmap is made on every pass.
						scaledBitmap = Bitmap
								.createScaledBitmap(
										((BubbleItem) activeItems.get(i))
												.getBackgroundBitmap(),
										(int) (((BubbleItem) activeItems.get(i))
												.getBackgroundBitmap()
												.getWidth() / 1.5),
										(int) (((BubbleItem) activeItems.get(i))
												.getBackgroundBitmap()
												.getHeight() / 1.5), true);
						canvas.drawBitmap(
								scaledBitmap,
								((BubbleItem) activeItems.get(i)).getxPosition()
										- scaledBitmap.getWidth() / 2,
								((BubbleItem) activeItems.get(i)).getyPosition()
										- scaledBitmap.getHeight() / 2, paint);
						
						// The picture is scaled the same way and drawn over the frame at the same
						// centre.
						scaledBitmap = Bitmap
								.createScaledBitmap(((BubbleItem) activeItems
										.get(i)).getBitmap(), (int) (((BubbleItem) activeItems
										.get(i)).getBitmap().getWidth() / 1.5),
										(int) (((BubbleItem) activeItems
												.get(i)).getBitmap().getHeight() / 1.5), true);
						canvas.drawBitmap(scaledBitmap,
								((BubbleItem) activeItems.get(i)).getxPosition()
										- scaledBitmap.getWidth() / 2,
								((BubbleItem) activeItems.get(i)).getyPosition()
										- scaledBitmap.getHeight() / 2, paint);
					}
					// The left bound is half the view width plus a margin of
					// bitmapWidth·screenWidth/800/3, so 240·800/800/3 = 80 px. The direction flips
					// only when the bubble is past the bound and still heading outward, so a
					// bubble that is already turning back is not flipped again on the next frame.
					if (((BubbleItem) activeItems.get(i)).getxPosition() < (canvas
							.getWidth() / 2)
							+ ((BubbleItem) activeItems.get(i)).getBitmap()
									.getWidth() * MainActivity.screenWidth
							/ 800 / 3
							&& ((BubbleItem) activeItems.get(i))
									.getxIncrement() < 0) {
						((BubbleItem) activeItems.get(i)).setxIncrement(
								((BubbleItem) activeItems.get(i))
										.getxIncrement() * -1);
					}
					// The right bound is the view width minus the same margin, with the same
					// outward-only flip.
					if (((BubbleItem) activeItems.get(i)).getxPosition() > canvas
							.getWidth()
							- ((BubbleItem) activeItems.get(i)).getBitmap()
									.getWidth() * MainActivity.screenWidth
							/ 800 / 3
							&& ((BubbleItem) activeItems.get(i))
									.getxIncrement() > 0) {
						((BubbleItem) activeItems.get(i)).setxIncrement(
								((BubbleItem) activeItems.get(i))
										.getxIncrement() * -1);
					}

					// The top bound is a margin of bitmapHeight·screenHeight/480/3, so
					// 240·480/480/3 = 80 px below the top edge.
					if (((BubbleItem) activeItems.get(i)).getyPosition() < ((BubbleItem) activeItems
							.get(i)).getBitmap().getHeight()
							* MainActivity.screenHeight / 480 / 3
							&& ((BubbleItem) activeItems.get(i)).getyIncrement() < 0) {
						((BubbleItem) activeItems.get(i)).setyIncrement(((BubbleItem) activeItems
								.get(i)).getyIncrement() * -1);
					}
					// The bottom bound mirrors the top. After all four checks the position
					// advances by one increment on each axis, so a bubble turned at a bound steps
					// straight back toward the inside.
					if (((BubbleItem) activeItems.get(i)).getyPosition() > canvas
							.getHeight()
							- ((BubbleItem) activeItems.get(i)).getBitmap()
									.getHeight() * MainActivity.screenHeight
							/ 480 / 3
							&& ((BubbleItem) activeItems.get(i)).getyIncrement() > 0) {
						((BubbleItem) activeItems.get(i)).setyIncrement((((BubbleItem) activeItems
								.get(i)).getyIncrement()) * -1);
					}

					((BubbleItem) activeItems.get(i))
							.setxPosition(((BubbleItem) activeItems.get(i))
									.getxPosition()
									+ ((BubbleItem) activeItems.get(i))
											.getxIncrement());
					((BubbleItem) activeItems.get(i))
							.setyPosition(((BubbleItem) activeItems.get(i))
									.getyPosition()
									+ ((BubbleItem) activeItems.get(i))
											.getyIncrement());

				}
				// The selection is drawn at full, unscaled size, centred at three quarters of the
				// width and half the height.
				if (selectedItem != null) {
					// Caption size is a ninth of the view height, for example 480/9 = 53 with
					// integer division.
					paint.setTextSize(canvas.getHeight() / 9);
					paint.setTypeface(typeface);
					paint.setColor(Color.parseColor("#FFFF4000"));
					canvas.drawBitmap(selectedItem.getBackgroundBitmap(),
							canvas.getWidth() * 3 / 4
									- selectedItem.getBackgroundBitmap()
											.getWidth() / 2,
							canvas.getHeight() / 2
									- selectedItem.getBackgroundBitmap()
											.getHeight() / 2, paint);
					canvas.drawBitmap(selectedItem.getBitmap(),
							canvas.getWidth() * 3 / 4
									- selectedItem.getBitmap().getWidth() / 2,
							canvas.getHeight() / 2
									- selectedItem.getBitmap().getHeight() / 2,
							paint);
					
					// The name is centred on the same x by subtracting half its measured width,
					// and its baseline sits one text size below the top edge.
					canvas.drawText(selectedItem.getName(), canvas.getWidth()
							* 3 / 4 - paint.measureText(selectedItem.getName())
							/ 2, paint.getTextSize(), paint);
					
					// lifeCount starts at 0 from the spawn, so the selection is drawn on 16
					// passes. The first 15 count it up to 15 and the 16th clears it, after which
					// bubbles are drawn and taps are accepted again.
					if (selectedItem.getLifeCount() < 15) {
						selectedItem
								.setLifeCount(selectedItem.getLifeCount() + 1);
					} else {
						selectedItem = null;
					}
				}
			} catch (Exception e) {
			}

		// Runs after the custom drawing even when that drawing failed partway.
		super.onDraw(canvas);
	}

	/**
	 * Every motion event, not only presses, is hit-tested against the full-size bitmap's rectangle
	 * around each bubble's centre. That rectangle is larger than the two-thirds-size image
	 * actually drawn.
	 */
	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		try {
			// Touches are ignored while a selection is on show.
			if (selectedItem == null) {
				final float xpos = event.getX();
				final float ypos = event.getY();

				// The oldest bubble is tested first and the loop stops at the first hit, so
				// overlapping bubbles resolve to the older one, which is also the one drawn on
				// top.
				for (int i = 0; i < activeItems.size(); i++) {
					if (((BubbleItem) activeItems.get(i)).isLive()) {
						// Edges are inclusive on both axes: a touch exactly half a bitmap width or
						// height from the centre still counts.
						if (xpos <= ((BubbleItem) activeItems.get(i))
								.getxPosition()
								+ ((BubbleItem) activeItems.get(i)).getBitmap()
										.getWidth()
								/ 2
								&& xpos >= ((BubbleItem) activeItems.get(i))
										.getxPosition()
										- ((BubbleItem) activeItems.get(i))
												.getBitmap().getWidth() / 2) {
							if (ypos <= ((BubbleItem) activeItems.get(i))
									.getyPosition()
									+ ((BubbleItem) activeItems.get(i))
											.getBitmap().getHeight()
									/ 2
									&& ypos >= ((BubbleItem) activeItems.get(i))
											.getyPosition()
											- ((BubbleItem) activeItems.get(i))
													.getBitmap().getHeight()
											/ 2) {
								// The bundle is filled before the bubble leaves activeItems,
								// because it reads the name through index i.
								final Bundle bundle = new Bundle();
								bundle.putString("sound", ((BubbleItem) activeItems.get(i)).getName());
								selectedItem = (BubbleItem) activeItems.get(i);
								// Removing the bubble drops activeItems below two, so a later draw
								// spawns a replacement from the catalogue.
								activeItems.remove(i);
								// If no handler has been set, this step throws after the selection
								// is already made, and the catch discards the error, so no message
								// is sent.
								Message m = messageHandler.obtainMessage();
								m.what = 4;
								m.setData(bundle);
								messageHandler.sendMessage(m);
								
								break;
							}
						}
					}
				}

			} 
		} catch (Exception e) {
		}
		// The return value comes from the base View, whatever the hit test did.
		return super.onTouchEvent(event);
	}

	/**
	 * This must be called before taps arrive for the selection message to be sent.
	 */
	public void setHandler(final Handler handler) {
		messageHandler = handler;

	}

	/**
	 * Adds nothing to the base behaviour, which stores the flag and clears any view animation.
	 */
	@Override
	public void setVisible(final boolean visible) {

		super.setVisible(visible);
	}
}
