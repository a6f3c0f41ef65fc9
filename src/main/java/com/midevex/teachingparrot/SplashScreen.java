/*
 * Prepares first runs of the app. It copies the splash image and audio clips from assets to the
 * app's external storage folder when they are missing, and judges from the file counts in the port
 * and land folders whether frame extraction is needed. Every path then asks the platform to check
 * text-to-speech voice data. onActivityResult either opens MainActivity or, when the voice data is
 * missing, shows a dialog offering install or continue. When extraction is started, firstRun is
 * set, which stops a passing check from launching MainActivity here.
 */
package com.midevex.teachingparrot;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SplashScreen extends BaseActivity implements TextToSpeech.OnInitListener {

	ProgressDialog progressDialog = null;
	Dialog ttsDialog;

	String libraryPath = "/data/data/com.midevex.teachingparrot/lib/libvideokit.so";

	/**
	 * This is set to true whenever SplashFrameExtractTask is started, and a passing TTS check then
	 * does not launch MainActivity from onActivityResult.
	 */
	boolean firstRun = false;

	@Override
	protected void onDestroy() {

		System.gc();
		super.onDestroy();

	}

	/**
	 * Copies each named clip from assets/audio into the external audio folder, overwriting
	 * existing files. Each file has its own catch, so one failed clip does not stop the rest from
	 * being tried.
	 */
	private void copyAudioClips() {
		try {
			AssetManager manager = getAssets();
			String[] names = new String[] { "flyanim.wav", "funnyanim.wav",
					"gangnamdance.wav", "handdance.wav", "handsupdance.wav",
					"headanim.wav", "rounddance.wav", "walkanim.wav" };
			for (int i = 0; i < names.length; i++) {
				try {
					InputStream in = manager.open("audio/" + names[i]);

					File desti = new File(
							Environment.getExternalStorageDirectory()
									.getAbsolutePath() + "/Android/data/"
									+ getPackageName() + "/audio/");
					if (!desti.exists()) {
						desti.mkdirs();
					}

					File des = new File(
							Environment.getExternalStorageDirectory()
									.getAbsolutePath() + "/Android/data/"
									+ getPackageName() + "/audio/" + names[i]);
					if (!des.exists()) {
						des.createNewFile();
					}

					OutputStream out = new FileOutputStream(des);
					copyFile(in, out);
					in.close();
					out.flush();
					out.close();
				} catch (Exception e) {
				}

			}

		} catch (Exception e) {
		}

	}

	/**
	 * Copies portrait.webm and then landscape.webm from assets into the external temp folder. An
	 * IOException during the first copy skips the second one as well.
	 */
	public void copyAssets() {

		AssetManager assetManager = getAssets();

		String filename = "portrait.webm";
		try {
			InputStream in = assetManager.open(filename);

			File desti = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/Android/data/" + getPackageName()
					+ "/temp/");
			if (!desti.exists()) {
				desti.mkdirs();
			}

			File des = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/Android/data/" + getPackageName()
					+ "/temp/portrait.webm");
			if (!des.exists()) {
				des.createNewFile();
			}

			OutputStream out = new FileOutputStream(des);
			copyFile(in, out);
			in.close();
			out.flush();
			out.close();

			filename = "landscape.webm";

			in = assetManager.open(filename);

			des = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/Android/data/" + getPackageName()
					+ "/temp/landscape.webm");
			if (!des.exists()) {
				des.createNewFile();
			}

			out = new FileOutputStream(des);
			copyFile(in, out);
			in.close();
			out.flush();
			out.close();
		} catch (IOException e) {

		}
	}

	public void copyFile(InputStream in, OutputStream out) throws IOException {
		// Copies in 1 KB chunks until read returns -1. It neither flushes nor closes either
		// stream; the caller does that.
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	/**
	 * Copies splash.jpg from assets to the root of the app's external folder, swallowing any
	 * error.
	 */
	public void copySplashImage() {

		AssetManager assetManager = getAssets();

		String filename = "splash.jpg";
		try {
			InputStream in = assetManager.open(filename);

			File desti = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/Android/data/" + getPackageName()
					+ "/");
			if (!desti.exists()) {
				desti.mkdirs();
			}

			File des = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/Android/data/" + getPackageName()
					+ "/splash.jpg");
			if (!des.exists()) {
				des.createNewFile();
			}

			OutputStream out = new FileOutputStream(des);
			copyFile(in, out);
			in.close();
			out.flush();
			out.close();

		} catch (Exception e) {

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Request code 0 is the TTS voice-data check that onCreate starts on every path.
		if (requestCode == 0) {

			if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
				// Data is available, so start the application!
				if (!firstRun) {
					startActivity(new Intent(this, MainActivity.class));
					finish();
				}

			} else {
				// When voice data is missing, this shows a non-cancellable dialog whose ok and
				// cancel buttons go to SplashTtsInstallClickListener and
				// SplashContinueClickListener. A toast asking to install the service is shown
				// whether or not the dialog succeeds.
				try {
					ttsDialog = new Dialog(SplashScreen.this);
					ttsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					ttsDialog.setContentView(R.layout.tts_dialog_layout);
					ttsDialog.setCancelable(false);
					ttsDialog.show();
					Button ok = (Button) ttsDialog.findViewById(R.id.ok);
					Button cancel = (Button) ttsDialog
							.findViewById(R.id.cancel);

					ok.setOnClickListener(new SplashTtsInstallClickListener(
							this));
					cancel.setOnClickListener(new SplashContinueClickListener(
							this));

				} catch (Exception e) {
				}

				Toast.makeText(getApplicationContext(),
						"Install this Text to speech service",
						Toast.LENGTH_LONG).show();
			}

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.splashscreen);

		File splashFile = new File(
				Environment.getExternalStorageDirectory().getAbsolutePath()
						+ "/Android/data/" + getPackageName() + "/splash.jpg");
		if (!splashFile.exists()) {
			copySplashImage();
		}

		File audioDir = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/Android/data/" + getPackageName()
				+ "/audio/");
		if (!audioDir.exists()) {
			copyAudioClips();
		} else {
			// Fewer than 8 entries counts as incomplete, which matches the eight clip names, and
			// every clip is then copied again.
			if (audioDir.list().length < 8) {
				copyAudioClips();
			}
		}

		File portDir = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/Android/data/" + getPackageName()
				+ "/port/");
		File landDir = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/Android/data/" + getPackageName()
				+ "/land/");
		// Extraction runs if either folder is missing, if port has fewer than 271 files, or if
		// land has fewer than 108. For example, port with 271 files and land with 100 still
		// extracts. Only the extraction branches set firstRun and show the non-cancellable
		// progress dialog.
		if (portDir.exists() && landDir.exists()) {
			if (portDir.listFiles().length < 271) {
				firstRun = true;
				progressDialog = ProgressDialog.show(SplashScreen.this,
						"please wait..", "First time animation loading...",
						true, false);

				new SplashFrameExtractTask(this).execute("");

				Intent checkIntent = new Intent();
				checkIntent
						.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
				startActivityForResult(checkIntent, 0);
			} else {
				if (landDir.listFiles().length < 108) {
					firstRun = true;
					progressDialog = ProgressDialog.show(SplashScreen.this,
							"please wait..", "First time animation loading...",
							true, false);

					new SplashFrameExtractTask(this).execute("");

					Intent checkIntent = new Intent();
					checkIntent
							.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
					startActivityForResult(checkIntent, 0);
				} else {
					firstRun = false;
					Intent checkIntent = new Intent();
					checkIntent
							.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
					startActivityForResult(checkIntent, 0);
				}
			}

		} else {
			firstRun = true;
			progressDialog = ProgressDialog.show(SplashScreen.this,
					"please wait..", "First time animation loading...", true,
					false);

			new SplashFrameExtractTask(this).execute("");

			Intent checkIntent = new Intent();
			checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
			startActivityForResult(checkIntent, 0);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onInit(int arg0) {

	}

}
