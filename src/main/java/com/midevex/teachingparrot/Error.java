package com.midevex.teachingparrot;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

/**
 * Shown after a crash. It opens a chooser to send the text from the "Error" extra.
 */
public class Error extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.error);
		((TextView) findViewById(R.id.error)).setText("App Got Crashed");
		Intent localIntent = new Intent("android.intent.action.SEND");

		String errorString = "Crash Report: \n\n";

		// Requires the "Error" extra. Without any extras this line throws inside onCreate.
		errorString += getIntent().getExtras().getString("Error").toString();
		errorString += "\n\n";
		localIntent.putExtra("android.intent.extra.EMAIL", new String[] { "enter your email id here" });
		localIntent.putExtra("android.intent.extra.TEXT", errorString);
		localIntent.putExtra("android.intent.extra.SUBJECT", "Error report");
		// This MIME type narrows the chooser to email apps.
		localIntent.setType("message/rfc822");
		startActivity(Intent.createChooser(localIntent, "Title:"));
		((Button) findViewById(R.id.oKBT)).setOnClickListener(new RestartClickListener(this));
	}
}
