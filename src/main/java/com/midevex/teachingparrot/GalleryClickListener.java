/*
 * Starts an ACTION_PICK limited to video types. The chosen item comes back to
 * YoutubeUploadActivity under request code 2.
 */
package com.midevex.teachingparrot;

import android.content.Intent;
import android.view.View;

/**
 * Asks the system for a video; YoutubeUploadActivity opens the upload form when one is picked.
 */
final class GalleryClickListener implements View.OnClickListener {
	final YoutubeUploadActivity activity;

	GalleryClickListener(YoutubeUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("video/*");
		// 2 is the request code that YoutubeUploadActivity's result handling must match.
		activity.startActivityForResult(intent, 2);
	}
}
