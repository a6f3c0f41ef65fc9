/*
 * A crash screen that shows a fixed message and at once opens an email chooser prefilled with the
 * crash text passed in the "Error" extra; the OK button gets a RestartClickListener.
 */
package com.midevex.teachingparrot;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

public class Error extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.error);
		((TextView) findViewById(R.id.error)).setText("App Got Crashed");
		Intent intent = new Intent(Intent.ACTION_SEND);

		String errorString = "Crash Report: \n\n";

		// Requires the launching intent to carry extras with a non-null "Error" string, otherwise
		// this line throws.
		errorString += getIntent().getExtras().getString("Error").toString();
		errorString += "\n\n";
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "enter your email id here" });
		intent.putExtra(Intent.EXTRA_TEXT, errorString);
		intent.putExtra(Intent.EXTRA_SUBJECT, "Error report");
		// The message/rfc822 type narrows the chooser to mail apps.
		intent.setType("message/rfc822");
		startActivity(Intent.createChooser(intent, "Title:"));
		((Button) findViewById(R.id.oKBT)).setOnClickListener(new RestartClickListener(this));
	}
}
