/*
 * Ends one playback of the stretched voice clip. It stops the player and, under soundOnAnswer,
 * logs a TALK record and renames output1.wav to a numbered audio file so the next pass does not
 * overwrite it. It then resets the playback flags and sends message 0 to start recording again.
 */
package com.midevex.teachingparrot;

import java.io.File;
import java.util.Date;

final class PlaybackFinishedRunnable implements Runnable {
 
 	final MainMessageHandler owner;
 	PlaybackFinishedRunnable(MainMessageHandler messageHandler) {
	owner = messageHandler;
}

public final void run() {
	MainActivity.voicePlayer.stop();
	if (Constants.soundOnAnswer) {
		owner.activity.currentSegment = new AnimationRecord();
		// The start time is back-dated by the clip's duration, so a 2000 ms clip ending now is
		// logged as starting 2000 ms earlier.
		owner.activity.currentSegment.setStartTime(new Date().getTime() - (long)MainActivity.voicePlayer.getDuration());
		owner.activity.currentSegment.setAnimation(CharacterAnimation.TALK_ANIM);
		owner.activity.currentSegment.setAudioCompleted(true);
		owner.activity.currentSegment.setEndTime(new Date().getTime());
		// frameCounter numbers the saved files. With a value of 3 the clip becomes audio3.wav, and
		// the counter moves to 4 after the rename.
		owner.activity.currentSegment.setAudioLocation(MainActivity.tempDirPath + "audio" + owner.activity.frameCounter + ".wav");
		owner.activity.recordlist.add(owner.activity.currentSegment);
		File input = new File(MainActivity.tempDirPath + "output1.wav");
		File newFile = new File(MainActivity.tempDirPath + "audio" + owner.activity.frameCounter + ".wav");
		input.renameTo(newFile);
		owner.activity.frameCounter++;
	}
	Constants.showScore = false;
	Constants.showHelp = false;
	MainActivity.audioEnabled = true;
	Constants.hintsEnabled = false;
	
	if (owner.activity.handler != null)
        owner.activity.handler.sendEmptyMessage(0);
}
}
