// Stand-in for Google Play services' GooglePlayServicesUtil: getErrorDialog returns a plain
// AlertDialog saying the sign-in service is unavailable, with the error code. The caller only
// calls show() on it.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public final class GooglePlayServicesUtil {

	private GooglePlayServicesUtil() {
	}

	/**
	 * requestCode is unused; the library starts its resolving activity with it.
	 */
	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
		return new AlertDialog.Builder(activity)
				.setMessage("The sign-in service is unavailable (error " + errorCode + ").")
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
