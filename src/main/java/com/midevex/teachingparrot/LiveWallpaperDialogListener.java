/*
 * Dialog button listener that ignores both the dialog and the button index it receives, and calls
 * BaseActivity.startLiveWallPaper to open the system picker.
 */
package com.midevex.teachingparrot;

import android.content.DialogInterface;

/**
 * Starts the live wallpaper whichever dialog button was pressed.
 */
final class LiveWallpaperDialogListener implements DialogInterface.OnClickListener {
	
	final BaseActivity activity;
	
	LiveWallpaperDialogListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.startLiveWallPaper();
	}
}
