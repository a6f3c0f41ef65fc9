/*
 * Drives a record-and-playback loop on the main screen. Message 0 starts recording to output.wav.
 * Message 1, unless timerEnabled is set, stretches that recording by the activity's tempo, pitch
 * and volume into output1.wav, plays it with the talk animation and schedules
 * PlaybackFinishedRunnable, which sends message 0 again. Message 2 switches to the listen
 * animation. Messages are ignored while the activity is paused, and exceptions are caught and
 * dropped.
 */
package com.midevex.teachingparrot;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.File;

final class MainMessageHandler extends Handler {
	
	
	final MainActivity activity;
	MainMessageHandler(MainActivity mainActivity) {
		activity = mainActivity;
	}
public final void handleMessage (Message msg) {
			try {
				if (!MainActivity.activityPaused) {
				switch (msg.what) {
				case 0:
					Constants.hintsEnabled = false;
					// Hints are turned off while recording and come back on only once playback of
					// the stretched file starts.
					AudioRecorder.enabled = true;
					activity.audioRecorder = AudioRecorder.getInstance();
					activity.audioRecorder.setOutputFile(MainActivity.tempDirPath + "output.wav", activity.handler);
					activity.audioRecorder.prepare();
					activity.audioRecorder.start();
				break;
				case 1:
					try {	
								 // When timerEnabled is set there is no playback, and recording
								 // simply restarts through message 0.
								 if (Constants.timerEnabled) {
								if (activity.handler != null)
							        activity.handler.sendEmptyMessage(0);
								 } else {
							Constants.showScore = true;
							Constants.showHelp = true;
							MainActivity.audioEnabled = false;
							SoundStretch.instance.process(MainActivity.tempDirPath + "output.wav", MainActivity.tempDirPath + "output1.wav", activity.tempo, activity.pitch, activity.volume);
							Uri path = Uri.fromFile(new File(MainActivity.tempDirPath + "output1.wav"));
							MainActivity.voicePlayer = MediaPlayer.create(activity, path);
							// MediaPlayer.create returns null when the file cannot be opened. In
							// that case nothing plays and no finishing runnable is scheduled.
							if (MainActivity.voicePlayer != null) { 
								Constants.hintsEnabled = true;
								activity.animationThread.setAnimation(activity.talkAnimation);
								Constants.animation = CharacterAnimation.TALK_ANIM;	
								MainActivity.voicePlayer.setVolume(0.99f, 0.99f);
								MainActivity.voicePlayer.start();
								int timeout = MainActivity.voicePlayer.getDuration();
								// The finishing step is scheduled 300 ms before the reported
								// duration, so a 2000 ms clip is stopped at 1700 ms.
								timeout = timeout - 300;
								Runnable r = new PlaybackFinishedRunnable(this);
						        activity.handler.postDelayed(r, timeout);
							}
								 }
				} catch(Exception e1) {}
				break;
				case 2:
					// This check means repeated message 2 values add only one LISTEN record and
					// set the animation once.
					if (Constants.animation != CharacterAnimation.LISTEN_ANIM) {
						if (Constants.soundOnAnswer) {
							activity.currentSegment = new AnimationRecord();
							activity.currentSegment.setStartTime(System.currentTimeMillis());
							activity.currentSegment.setAnimation(CharacterAnimation.LISTEN_ANIM);
							activity.currentSegment.setAudioCompleted(false);
							activity.recordlist.add(activity.currentSegment);
						}
						Constants.animation = CharacterAnimation.LISTEN_ANIM;
						activity.animationThread.setAnimation(activity.listenAnimation);
					}
				break;
				}
				}
			} catch(Exception e) { }
		}
	}
