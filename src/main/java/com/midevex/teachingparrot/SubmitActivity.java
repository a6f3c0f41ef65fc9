/*
 * onCreate reads the video path and wires the submit button. submit reads the fields on the UI
 * thread, then a background thread gets a token for the first Google account and streams the file
 * as the request body. Only a 200 response closes the form.
 */
package com.midevex.teachingparrot;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The upload form: a title and a description for the video at the "path" extra, sent to YouTube
 * after signing in with the device's Google account.
 */
public class SubmitActivity extends Activity {
	/**
	 * The OAuth scope that GoogleAuthUtil.getToken needs for uploading videos.
	 */
	private static final String SCOPE = "oauth2:https://www.googleapis.com/auth/youtube.upload";
	// The teachingparrot.upload.url system property replaces this address.
	private static final String UPLOAD_URL = "https://www.googleapis.com/upload/youtube/v3/videos";
	/**
	 * Read from the "path" extra. The intent must carry extras, or getExtras returns null and
	 * onCreate throws.
	 */
	String videoPath;
	private EditText title, description;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submit);
		videoPath = getIntent().getExtras().getString("path");
		title = findViewById(R.id.title);
		description = findViewById(R.id.description);
		findViewById(R.id.submit).setOnClickListener(new SubmitClickListener(this));
	}

	/**
	 * A video needs a title; without one the form says so and nothing is sent.
	 */
	boolean isValid() {
		// A whitespace-only title counts as empty, because the text is trimmed first.
		if (title.getText().toString().trim().length() == 0) {
			Toast.makeText(this, "Please enter a title", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * Signs in and uploads off the UI thread. A sign-in error shows Play services' error dialog
	 * through ErrorDialogTask; after an accepted upload the form closes.
	 */
	void submit() {
		// Read here on the UI thread, before the worker starts. Uri.encode escapes spaces and &,
		// so a title such as "My parrot & me" becomes My%20parrot%20%26%20me and cannot break the
		// query.
		final String query = "?title=" + Uri.encode(title.getText().toString())
				+ "&description=" + Uri.encode(description.getText().toString());
		new Thread() {
			@Override
			public void run() {
				try {
					Account[] accounts = AccountManager.get(SubmitActivity.this).getAccountsByType("com.google");
					String token = GoogleAuthUtil.getToken(SubmitActivity.this,
							accounts.length > 0 ? accounts[0].name : null, SCOPE);
					HttpURLConnection connection = (HttpURLConnection) new URL(
							System.getProperty("teachingparrot.upload.url", UPLOAD_URL) + query).openConnection();
					connection.setDoOutput(true);
					connection.setRequestProperty("Authorization", "Bearer " + token);
					connection.setRequestProperty("Content-Type", "video/mp4");
					OutputStream out = connection.getOutputStream();
					InputStream in = new FileInputStream(videoPath);
					byte[] buffer = new byte[8192];
					int n;
					// Copies 8192 bytes at a time until read returns -1 at the end of the file.
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
					}
					in.close();
					out.close();
					// getResponseCode finishes the request and waits for the reply. Any code but
					// 200 leaves the form open.
					if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						finish();
					}
				} catch (GooglePlayServicesAvailabilityException e) {
					// The error dialog must be shown on the UI thread, so ErrorDialogTask goes
					// through runOnUiThread with the exception's status code.
					runOnUiThread(new ErrorDialogTask(SubmitActivity.this, e.getConnectionStatusCode()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
}
