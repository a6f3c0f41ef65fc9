/*
 * Completion callback for the fly sound started by TouchAnimationListener. It frees the player and
 * resets the shared flags that blocked taps and sound while the sound played.
 */
package com.midevex.teachingparrot;

import android.media.MediaPlayer;

final class FlySoundCompletionListener implements MediaPlayer.OnCompletionListener  {
	
	/**
	 * Gives access to the activity whose recordlist holds the recorded segments.
	 */
	private final TouchAnimationListener parent;

    FlySoundCompletionListener(TouchAnimationListener touchAnimationListener)
    {
        parent = touchAnimationListener;
    }

	@Override
	public final void onCompletion(MediaPlayer mediaplayer) {
		// The player is released here, so it cannot be started again.
		mediaplayer.release();
		// Clearing flying lets taps be handled again.
		Constants.flying = false;
		if (Constants.soundOnAnswer) {
			// Marks whichever segment is last in the list as completed.
			parent.activity.recordlist.get(
					parent.activity.recordlist.size() - 1)
					.setAudioCompleted(true);
		}
		// Sound and the score/help flags go back to their idle state once the fly sound ends.
		MainActivity.soundEnabled = true;
		Constants.showScore = false;
		Constants.showHelp = false;
	}

}
