/*
 * Opens the store page of the app at a fixed position in MainActivity.appsdata by sending an
 * ACTION_VIEW intent for its link.
 */
package com.midevex.teachingparrot;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store link of the first app in the exit dialog; SecondAppLinkClickListener,
 * ThirdAppLinkClickListener and FourthAppLinkClickListener open the others.
 */
class AppLinkClickListener implements View.OnClickListener {
	final MainActivity activity;
	/**
	 * Position in appsdata: 0 here, and 1 to 3 in the subclasses.
	 */
	final int index;

	AppLinkClickListener(MainActivity activity) {
		this(activity, 0);
	}

	AppLinkClickListener(MainActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void onClick(View v) {
		// If no app handles the link, nothing opens.
		try {
			// appsdata must already hold more than index entries, or get throws before any intent
			// is sent.
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse(((AppInfo) MainActivity.appsdata.get(index)).getLink())));
		} catch (ActivityNotFoundException e) {
		}
	}
}
