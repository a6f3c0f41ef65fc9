/*
 * Reads a video path from the launching intent's "path" extra and shows a gallery button. Result
 * code 2 with RESULT_OK opens SubmitActivity with the same path, and result code 3 with RESULT_OK
 * finishes this activity.
 */
package com.midevex.teachingparrot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class YoutubeUploadActivity extends Activity {
	private static final String TAG = YoutubeUploadActivity.class
			.getSimpleName();
	String videoPath;
	/**
	 * A public static reference to the most recently created instance, assigned in onCreate.
	 */
	public static YoutubeUploadActivity instance;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 2:
			if (resultCode == RESULT_OK) {

				Intent i = new Intent(YoutubeUploadActivity.this,
						SubmitActivity.class);
				i.putExtra("path", videoPath);
				startActivity(i);
			}
			break;
		case 3:
			if (resultCode == RESULT_OK) {
				finish();
			}
			break;

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_youtube_upload);
		Constants.soundEnabled = false;
		instance = this;
		Intent intent = getIntent();
		// The launching intent must carry extras, because getExtras() returns null when there are
		// none and this call would then throw.
		videoPath = intent.getExtras().getString("path");

		View bt = findViewById(R.id.galleryButton);
		bt.setOnClickListener(new GalleryClickListener(this));

	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	@Override
	public void onStart() {

		super.onStart();
	}

}
