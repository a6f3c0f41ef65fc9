/*
 * Turns single taps on the parrot screen into an animation and matching sound, chosen by where the
 * tap lands. On touch-down it stores the start point in the activity; on touch-up it checks how
 * far the finger moved. For a short tap it picks a screen region, gives MainActivity's animation
 * thread a frame set and creates a player for a wav file under the app's external data folder. The
 * player is then started, its segment is added to the activity's recordlist when
 * Constants.soundOnAnswer is set, and a completion listener is attached. Three dance taps within
 * 500 ms switch to the fly animation and sound instead.
 */
package com.midevex.teachingparrot;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import java.util.Date;

final class TouchAnimationListener implements  View.OnTouchListener {
	
	final MainActivity activity;
	
	TouchAnimationListener(MainActivity mactivity)
	{
		activity = mactivity;
	}
	
	/**
	 * Always returns true so the view keeps sending this gesture's later events; returning false
	 * on ACTION_DOWN would mean the matching ACTION_UP never reaches this method.
	 */
	public final boolean onTouch(View view,
			MotionEvent motionEvent) {
		// Holds the activity's monitor for the whole event, so other code synchronized on the
		// activity cannot interleave with these updates to its fields and players.
		synchronized (activity) {
			try {
			// Taps are ignored while the parrot is flying or hints are enabled; the fly branch
			// below sets flying.
			if (!Constants.flying && !Constants.hintsEnabled) {

				// Default sound path for this event. Every region branch overwrites it, so after a
				// down event or a drag, currentMessage holds the head sound.
				activity.currentMessage = Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ "/Android/data/" + activity.getPackageName() + "/audio/headanim.wav";

				// While the activity is not marked resumed, a touch changes nothing but
				// currentMessage.
				if (activity.resumed) {

					switch (motionEvent.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// The start point is kept in the activity because the up event arrives as
						// a separate call and needs it to measure the movement.
						activity.touchStartX = motionEvent
								.getX();
						activity.touchStartY = motionEvent
								.getY();
						break;

					case MotionEvent.ACTION_UP:
						activity.lastTouchX = motionEvent.getX();
						activity.lastTouchY = motionEvent.getY();

                        //Distance calculations
						float dx = Math
								.abs(activity.touchStartX - activity.lastTouchX);
						float dy = Math
								.abs(activity.touchStartY - activity.lastTouchY);


						// A tap means moving less than 100 units on each axis. For example, down
						// at (500, 900) and up at (560, 980) gives dx 60 and dy 80, which counts
						// as a tap. A move of 150 on either axis is ignored.
						if (dx < 100 && dy < 100) {

							Constants.debugMode = true;
							// The middle column runs from a third to 70% of screenWidth. On a
							// 1080x1920 screen that is x in (360, 756), split by height into head
							// (456 to 912), dance (912 to 1356) and walk (1356 to 1920); the
							// bounds are strict.
							if (activity.lastTouchX < MainActivity.screenWidth * 0.7 && activity.lastTouchX > MainActivity.screenWidth / 3
									&& activity.lastTouchY < MainActivity.screenHeight * 0.475 && activity.lastTouchY > MainActivity.screenHeight * 0.2375) {

								Constants.animation = CharacterAnimation.HEAD_ANIM;
								activity.animationThread
								.setAnimation(activity.portraitImages1);
                                activity.currentMessage = Environment
										.getExternalStorageDirectory()
										.getAbsolutePath()
										+ "/Android/data/" + activity.getPackageName() + "/audio/headanim.wav";
								MainActivity.audioPlayer = MediaPlayer.create(activity, Uri
										.parse(activity.currentMessage));

							} else if (activity.lastTouchX < MainActivity.screenWidth * 0.7 && activity.lastTouchX > MainActivity.screenWidth / 3
									&& activity.lastTouchY < MainActivity.screenHeight * 0.70625 
                                    && activity.lastTouchY > MainActivity.screenHeight * 0.475) {

								// nextInt(3) gives 0, 1 or 2, so each of the three dances has the
								// same chance.
								int dance = MainActivity.random.nextInt(3);
								if (dance == 0) {
									Constants.animation = CharacterAnimation.DANCE1_ANIM;
									activity.animationThread
											.setAnimation(activity.portraitImages2);
									activity.currentMessage = Environment
											.getExternalStorageDirectory()
											.getAbsolutePath()
											+ "/Android/data/" + activity.getPackageName() + "/audio/handsupdance.wav";
									MainActivity.audioPlayer = MediaPlayer.create(activity, Uri
											.parse(activity.currentMessage));
								} else if (dance == 1) {
									Constants.animation = CharacterAnimation.DANCE2_ANIM;
									activity.animationThread
											.setAnimation(activity.portraitImages3);
									activity.currentMessage = Environment
											.getExternalStorageDirectory()
											.getAbsolutePath()
											+ "/Android/data/" + activity.getPackageName() + "/audio/rounddance.wav";
									MainActivity.audioPlayer = MediaPlayer.create(activity, Uri
											.parse(activity.currentMessage));
								} else {
									Constants.animation = CharacterAnimation.DANCE3_ANIM;
									activity.animationThread
											.setAnimation(activity.portraitImages4);
									activity.currentMessage = Environment
											.getExternalStorageDirectory()
											.getAbsolutePath()
											+ "/Android/data/" + activity.getPackageName() + "/audio/gangnamdance.wav";
									MainActivity.audioPlayer = MediaPlayer.create(activity, Uri
											.parse(activity.currentMessage));
								}

								// Keep only the last three tap times
								activity.timestamps.add(new Date().getTime());

								while (activity.timestamps.size() > 3) {
                                    activity.timestamps.remove(0);
								}

								// Three taps within 500 ms make the parrot fly
								if (activity.timestamps.get(2) - activity.timestamps.get(0) <= 500) {

									Constants.animation = CharacterAnimation.FLY_ANIM;
									activity.animationThread
											.setAnimation(activity.portraitImages11);
									Constants.debugMode = true;
									MainActivity.soundPlayer = MediaPlayer
											.create(activity, Uri
													.parse(Environment
                                                            .getExternalStorageDirectory()
                                                            .getAbsolutePath()
                                                            + "/Android/data/" + activity.getPackageName() + "/audio/flyanim.wav"));

									// Once flying is set, the guard at the top ignores every tap
									// while it stays set.
									Constants.flying = true;
									// These three padding values grow the list to six. The next
									// dance tap trims it to [1000, 2000, now], and now minus 1000
									// is far above 500, so the old taps cannot trigger another
									// flight.
									activity.timestamps.add((long) 0);
									activity.timestamps.add((long) 1000);
									activity.timestamps.add((long) 2000);
									// MediaPlayer.create returns null when the file cannot be
									// loaded; then no fly sound plays, nothing is recorded and no
									// completion listener is set.
									if (MainActivity.soundPlayer != null) {
										// Stays false until FlySoundCompletionListener sets it back.
										MainActivity.soundEnabled = false;

										// A tap sound that is still playing is stopped, and it or
										// the dance player created above for this tap, never
										// started, is released before the fly sound starts.
										if (MainActivity.audioPlayer != null) {
											if (MainActivity.audioPlayer.isPlaying())
												MainActivity.audioPlayer.stop();
											MainActivity.audioPlayer.release();
										}
										MainActivity.soundPlayer.start();
										Constants.showScore = true;
										Constants.showHelp = true;

										if (Constants.soundOnAnswer) {
                                            // Recorded as not completed; FlySoundCompletionListener
                                            // marks the last segment done.
                                            activity.currentSegment = new AnimationRecord();
                                            activity.currentSegment
                                                    .setStartTime(new Date()
                                                            .getTime());
                                            activity.currentSegment
                                                    .setAnimation(CharacterAnimation.FLY_ANIM);
                                            activity.currentSegment
                                                    .setAudioLocation(Environment
                                                            .getExternalStorageDirectory()
                                                            .getAbsolutePath()
                                                            + "/Android/data/" + activity.getPackageName() + "/audio/flyanim.wav");
                                            activity.currentSegment
                                                    .setAudioCompleted(false);
                                            activity.recordlist
                                                    .add(activity.currentSegment);

										}

										MainActivity.soundPlayer
												.setOnCompletionListener(new FlySoundCompletionListener(this));

									}
									// Leaves the switch and skips the shared tap-sound block
									// below, so the dance player created for this tap is never
									// started.
									break;
								}

							} else if (activity.lastTouchX < MainActivity.screenWidth * 0.7 && activity.lastTouchX > MainActivity.screenWidth / 3
									&& activity.lastTouchY < MainActivity.screenHeight && activity.lastTouchY > MainActivity.screenHeight * 0.70625) {
								Constants.animation = CharacterAnimation.WALK_ANIM;
								activity.animationThread
										.setAnimation(activity.portraitImages7);
								activity.currentMessage = Environment
										.getExternalStorageDirectory()
										.getAbsolutePath()
										+ "/Android/data/" + activity.getPackageName() + "/audio/walkanim.wav";
								MainActivity.audioPlayer = MediaPlayer.create(activity, Uri
										.parse(activity.currentMessage));
							} else if (activity.lastTouchX < MainActivity.screenWidth/3) {
								Constants.animation = CharacterAnimation.HAND_ANIM;
								activity.animationThread
										.setAnimation(activity.portraitImages5);
								activity.currentMessage = Environment
										.getExternalStorageDirectory()
										.getAbsolutePath()
										+ "/Android/data/" + activity.getPackageName() + "/audio/handdance.wav";
								MainActivity.audioPlayer = MediaPlayer.create(activity, Uri
										.parse(activity.currentMessage));
							} 
							else if (activity.lastTouchX > MainActivity.screenWidth
                                    * 0.7) {
								Constants.animation = CharacterAnimation.FUNNY_ANIM;
								activity.animationThread
										.setAnimation(activity.portraitImages9);
								activity.currentMessage = Environment
										.getExternalStorageDirectory()
										.getAbsolutePath()
										+ "/Android/data/" + activity.getPackageName() + "/audio/funnyanim.wav";
								MainActivity.audioPlayer = MediaPlayer.create(activity, Uri
										.parse(activity.currentMessage));
							} else {
								Constants.animation = CharacterAnimation.WALK_ANIM;
								activity.animationThread
										.setAnimation(activity.portraitImages7);
								activity.currentMessage = Environment
										.getExternalStorageDirectory()
										.getAbsolutePath()
										+ "/Android/data/" + activity.getPackageName() + "/audio/walkanim.wav";
								MainActivity.audioPlayer = MediaPlayer.create(activity, Uri
										.parse(activity.currentMessage));
							}

							// Shared by every region except a completed flight. It starts the
							// player just created, and when MediaPlayer.create returned null
							// because the file could not be loaded, nothing plays or is recorded.
							if (MainActivity.audioPlayer != null) {
								MainActivity.soundEnabled = false;
								MainActivity.audioPlayer.start();

								Constants.showScore = true;
								Constants.showHelp = true;
								// With soundOnAnswer set, each played tap appends one
								// not-completed record with the start time, animation and wav
								// path; a head tap, for example, stores HEAD_ANIM with the
								// headanim.wav path.
								if (Constants.soundOnAnswer) {
                                    activity.currentSegment = new AnimationRecord();
                                    activity.currentSegment.setStartTime(new Date()
                                            .getTime());
                                    activity.currentSegment
                                            .setAnimation(Constants.animation);
                                    activity.currentSegment
                                            .setAudioLocation(activity.currentMessage);
                                    activity.currentSegment
                                            .setAudioCompleted(false);
                                    activity.recordlist
                                            .add(activity.currentSegment);
								}
								MainActivity.audioPlayer
										.setOnCompletionListener(new TapSoundCompletionListener(this));
							}

						}
						break;
					}
				}

			}
			} catch (Exception e) {
			}
		}
		return true;
	}
}
