/*
 * Draws falling picture bubbles for a shapes or fruits lesson and, when one is tapped, shows that
 * picture enlarged with its name. The constructor loads named template bitmaps and background
 * frames for Constants.category. onDraw runs whenever drawFrame invalidates the view: it spawns
 * bubbles from the templates in turn, moves and culls them, and draws either the bubbles or the
 * tapped item. onTouchEvent hit-tests the bubbles using the canvas width cached by the last
 * onDraw, moves the hit one into currentItem and sends its name to the handler given through
 * setHandler. While currentItem is set, bubbles are hidden and taps are ignored.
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

public class ShapesBubbleView extends AnimationView {
	/**
	 * Scratch for scaled copies; onDraw creates a new one on every draw of every bubble.
	 */
	private Bitmap scaledBitmap;
	@Override
	protected void drawFrame() {
		invalidate();
	}

	/**
	 * One frame is picked at random for each spawned item, but it is drawn behind the enlarged
	 * picture only for fruits.
	 */
	private List backgroundFrames;
	/**
	 * Last canvas size seen in onDraw, kept so onTouchEvent sizes its hit boxes the same way. It
	 * is zero until the first draw.
	 */
	private int viewWidth;
	private int viewHeight;
	private Paint paint=new Paint();
	public ShapesBubbleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		typeface=Typeface.createFromAsset(context.getAssets(), "GEOMETRI.ttf");
		// The category is read once, here, so it must already be set when the view is inflated.
		// Only SHAPES and FRUITS fill the lists.
		if(Constants.category==LessonTopic.SHAPES){
			backgroundFrames = new ArrayList();
			backgroundFrames.add(BitmapFactory.decodeResource(getResources(),
					R.drawable.frame1));
			backgroundFrames.add(BitmapFactory.decodeResource(getResources(),
					R.drawable.frame2));
			// Templates hold only a name and a full-size bitmap. onDraw copies these into fresh
			// items, so the templates themselves never move.
			itemTemplates = new ArrayList();
			tempItem = new BubbleItem();
			tempItem.setName("Square");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.shapes_square));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Circle");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.shapes_circle));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Triangle");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.shapes_triangle));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Rhombus");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.shapes_rhombus));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Cube");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.shapes_cube));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Oval");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.shapes_oval));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Sphere");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.shapes_sphere));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Cone");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.shapes_cone));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Rectangle");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.shapes_rectangle));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Cylinder");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.shapes_cylinder));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Cuboid");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.shapes_cubeoid));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Diamond");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.shapes_diamond));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Parallelogram");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.shapes_parallelogram));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Pentagon");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.shapes_pentagon));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Trapezium");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.shapes_trapeziun));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Triangular prism");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.shapes_traingularprism));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Triangular based pyramid");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.shapes_traingularbasedpyramid));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Square based pyramid");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.shapes_squarebasedpyramid));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Decagon");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.shapes_decagon));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Heptagon");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.shapes_heptagon));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Hexagon");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.shapes_hexagon));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Hexagonal Prism");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.shapes_hexagonalprism));
			itemTemplates.add(tempItem);

			tempItem = new BubbleItem();
			tempItem.setName("Nanogon");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.shapes_nonagon));
			itemTemplates.add(tempItem);

			tempItem = new BubbleItem();
			tempItem.setName("Octagon");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.shapes_octagon));
			itemTemplates.add(tempItem);
		}
		
		else if(Constants.category==LessonTopic.FRUITS){
			// Fruits get five frames instead of two, and only fruits draw the chosen frame.
			backgroundFrames = new ArrayList();
			backgroundFrames.add(BitmapFactory.decodeResource(getResources(),
					R.drawable.frame1));
			backgroundFrames.add(BitmapFactory.decodeResource(getResources(),
					R.drawable.frame2));
			backgroundFrames.add(BitmapFactory.decodeResource(getResources(),
					R.drawable.frame4));
			backgroundFrames.add(BitmapFactory.decodeResource(getResources(),
					R.drawable.frame8));
			backgroundFrames.add(BitmapFactory.decodeResource(getResources(),
					R.drawable.frame9));
			itemTemplates = new ArrayList();
			tempItem = new BubbleItem();
			tempItem.setName("Apple");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.fruits_apple));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Banana");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.fruits_banana));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Grapes");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.fruits_grapes));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Orange");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.fruits_orange));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Mango");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.fruits_mango));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Guava");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.fruits_guva));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Cherry");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.fruits_cherry));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Pineapple");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.fruits_pineapple));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Custard Apple");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.fruits_custardapple));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Sapota");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.fruits_sapota));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Pomegranate");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.fruits_pomeogranate));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Papaya");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.fruits_papaya));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Strawberry");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.fruits_straberry));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Star Fruits");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.fruits_starfruit));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Blackberry");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.fruits_blackberry));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Watermelon");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.fruits_watermileon));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Lemon");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.fruits_leoman));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Lime");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.fruits_lime));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Apricot");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.fruits_apricot));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Avocado");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.fruits_avocado));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Fig");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.fruits_fig));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Kiwi");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.fruits_kiwi));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Lychee");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.fruits_lychee));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Muskmelon");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.fruits_muskmillon));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Pear");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.fruits_pear));
			itemTemplates.add(tempItem);
			tempItem = new BubbleItem();
			tempItem.setName("Peach");
			tempItem.setBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.fruits_peach));
			itemTemplates.add(tempItem);
		}
	}
	/**
	 * Cycled through by nextItemIndex and shuffled in place each time the cycle wraps.
	 */
	private List itemTemplates;
	private BubbleItem tempItem;
	/**
	 * Index of the next template to spawn, kept below itemTemplates.size() by the wrap in onDraw.
	 */
	private int nextItemIndex=0;
	/**
	 * Bubbles on screen. onDraw adds them up to three and removes them when they fall off, and a
	 * tap also removes one.
	 */
	private List activeItems=new ArrayList();
	@Override
	protected void onDraw(Canvas canvas) {
		viewWidth = canvas.getWidth();
		viewHeight = canvas.getHeight();
		// At most one bubble is added per draw, so after a tap or a fall-off the count climbs back
		// to three over the next frames.
		if (activeItems.size() < 3) {
			tempItem = new BubbleItem();
			// Each bubble falls 3 px per drawn frame, whatever the screen size.
			tempItem.setyIncrement(3f);
			tempItem.setViewVisibleCount(5f);
			tempItem.setBitmap(((BubbleItem) itemTemplates
					.get(nextItemIndex)).getBitmap());
			// Needs a non-empty backgroundFrames list, since nextInt requires a positive bound.
			tempItem.setBackgroundBitmap((Bitmap) backgroundFrames.get(Constants.random.nextInt(backgroundFrames.size())));
			// x is a centre in the right half: width/2 plus a random offset below width/2 minus
			// half the unscaled bitmap width. With width 1280 and a 200 px bitmap, x falls between
			// 640 and 1179. A bitmap as wide as the canvas makes the bound zero or negative, and
			// nextInt then throws.
			tempItem.setxPosition(canvas.getWidth() / 2
					+ Constants.random.nextInt(canvas.getWidth() / 2
							- tempItem.getBitmap().getWidth() / 2));
			// Starting y at minus half the bitmap height puts the centre above the top edge, so
			// the bubble slides in.
			tempItem.setyPosition(-tempItem.getBitmap().getHeight() / 2);
			tempItem.setName(((BubbleItem) itemTemplates.get(nextItemIndex))
					.getName());
			tempItem.setLive(true);
			tempItem.setLifeCount(0);
			activeItems.add(tempItem);
			nextItemIndex++;
			// After the last template the index wraps and the list is reshuffled. Each name
			// therefore appears once per cycle, and only the first cycle keeps the constructor's
			// order.
			if (nextItemIndex >= itemTemplates.size()) {
				nextItemIndex = 0;
				Collections.shuffle(itemTemplates);
			}
		}
		if (activeItems != null) {
			try {
				// Walks backwards so remove(i) does not shift an unvisited item into the current
				// slot.
				for (int i = activeItems.size() - 1; i >= 0; i--) {
					// While an item is being shown, bubbles are not drawn but still move below, so
					// they keep falling out of sight.
					if (currentItem == null) {
						// Each bubble is drawn as a square a fifth of the canvas width, centred on
						// its position. For example, a width of 1000 gives 200 x 200.
						scaledBitmap = Bitmap.createScaledBitmap(
								((BubbleItem) activeItems.get(i)).getBitmap(),
								canvas.getWidth() / 5, canvas.getWidth() / 5,
								true);
						canvas.drawBitmap(
								scaledBitmap,
								((BubbleItem) activeItems.get(i)).getxPosition()
										- scaledBitmap.getWidth() / 2,
								((BubbleItem) activeItems.get(i)).getyPosition()
										- scaledBitmap.getHeight() / 2, paint);
					}
					((BubbleItem) activeItems.get(i))
							.setyPosition(((BubbleItem) activeItems.get(i))
									.getyPosition()
									+ ((BubbleItem) activeItems.get(i))
											.getyIncrement());
					// Removed once y passes the canvas height plus the unscaled bitmap height,
					// e.g. 720 + 200 = 920.
					if (((BubbleItem) activeItems.get(i)).getyPosition() > (canvas
							.getHeight() + ((BubbleItem) activeItems.get(i))
							.getBitmap().getHeight())) {
						activeItems.remove(i);
					}
				}
				// The tapped item is drawn centred at three quarters of the width and at
				// mid-height, with its name along the top.
				if (currentItem != null) {
					paint.setTextSize(canvas.getHeight() / 9);
					paint.setTypeface(typeface);
					paint.setColor(Color.parseColor("#FFFF4000"));
					if(Constants.category==LessonTopic.FRUITS){
						canvas.drawBitmap(currentItem.getBackgroundBitmap(), canvas.getWidth()*3/4-currentItem.getBackgroundBitmap().getWidth()/2,
								canvas.getHeight()/2-currentItem.getBackgroundBitmap().getHeight()/2, paint);
					}
					// Scales both sides by canvas width / 800, keeping the aspect ratio. A 300 x
					// 200 bitmap on a canvas 1600 wide becomes 600 x 400.
					scaledBitmap = Bitmap
							.createScaledBitmap(currentItem.getBitmap(),
									(currentItem.getBitmap().getWidth() * canvas
											.getWidth() / 800),
									(currentItem.getBitmap().getHeight() * canvas
											.getWidth() / 800), true);
					canvas.drawBitmap(scaledBitmap, canvas.getWidth()*3/4-scaledBitmap.getWidth()/2,
							canvas.getHeight()/2- scaledBitmap.getHeight() / 2, paint);
					// Names under 9 characters are centred at three quarters of the width. The
					// baseline y equals the text size, so the text sits just inside the top edge.
					if (currentItem.getName().length() < 9) {
					canvas.drawText(currentItem.getName(), canvas.getWidth()*3/4-paint.measureText(currentItem.getName())/2,
							paint.getTextSize(), paint);
					} else if (currentItem.getName().length() < 12) {
						canvas.drawText(currentItem.getName(), (canvas.getWidth()
								- paint.measureText(currentItem.getName()) -15), paint.getTextSize(),
								paint);
					}
					else {
						// Names of 12 or more characters, such as Square based pyramid, also
						// shrink to height/12. The next frame sets height/9 again.
						paint.setTextSize(canvas.getHeight() / 12);
						canvas.drawText(currentItem.getName(), canvas.getWidth()
								- paint.measureText(currentItem.getName())-15, paint.getTextSize(),
								paint);
					}
					// lifeCount starts at 0 from spawn, so the item is shown for 26 draws: 25 that
					// count up, then one more that clears it.
					if(currentItem.getLifeCount()<25)
					{
						currentItem.setLifeCount(currentItem.getLifeCount()+1);
					}else
					{
						currentItem=null;
					}
				}
			} catch (Exception e) {
			}
		}
		super.onDraw(canvas);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			// Taps are ignored while an item is being shown.
			if (currentItem == null) {
				float xPosition = event.getX();
				float yPosition = event.getY();
				for (int i = 0; i < activeItems.size(); i++) {
					if (((BubbleItem) activeItems.get(i)).isLive()) {
						// The scaled bitmap is made only to get the same square size that onDraw
						// uses. With viewWidth 1000, a tap within 100 px of the centre on both
						// axes hits.
						Bitmap scaledBitmap = Bitmap.createScaledBitmap(
								((BubbleItem) activeItems.get(i)).getBitmap(),
								viewWidth / 5, viewWidth / 5, true);
						if (xPosition <= ((BubbleItem) activeItems.get(i))
								.getxPosition() + scaledBitmap.getWidth() / 2
								&& xPosition >= ((BubbleItem) activeItems.get(i))
										.getxPosition()
										- scaledBitmap.getWidth() / 2
								&& yPosition <= ((BubbleItem) activeItems.get(i))
										.getyPosition() + scaledBitmap.getHeight()
										/ 2
								&& yPosition >= ((BubbleItem) activeItems.get(i))
										.getyPosition() - scaledBitmap.getHeight()
										/ 2) {
							// The name goes under the key sound with what = 4. setHandler must
							// have been called first, and the item has already left activeItems
							// when the message is sent.
							Bundle data = new Bundle();
							data.putString("sound",
									((BubbleItem) activeItems.get(i)).getName());
							// Setting currentItem makes the next onDraw show this item enlarged
							// and hide the bubbles.
							currentItem = (BubbleItem) activeItems.get(i);
							activeItems.remove(i);
							Message msg = messageHandler.obtainMessage();
							msg.what = 4;
							msg.setData(data);
							messageHandler.sendMessage(msg);
							// Only the first bubble hit in list order is taken.
							break;
						}
					}
				}
			}
		} catch (Exception e) {
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Receiver for tap messages, supplied through setHandler.
	 */
	private Handler messageHandler;
	/**
	 * Item currently shown enlarged, or null. onTouchEvent sets it and onDraw clears it after its
	 * display count.
	 */
	private BubbleItem currentItem;
	private Typeface typeface;

	public void setHandler(Handler handler) {
		this.messageHandler = handler;
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
	}

}
