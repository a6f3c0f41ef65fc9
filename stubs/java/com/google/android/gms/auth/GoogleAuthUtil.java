// Stand-in for Google Play services' GoogleAuthUtil (sign-in): getToken hands the sign-in to the
// device's AccountManager, asking it for the Google account's token for the scope. Without an
// account or a token it throws GooglePlayServicesAvailabilityException with SIGN_IN_REQUIRED (4).
package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

public final class GoogleAuthUtil {

	private GoogleAuthUtil() {
	}

	public static String getToken(Context context, String accountName, String scope)
			throws GooglePlayServicesAvailabilityException {
		String token = null;
		try {
			token = AccountManager.get(context).blockingGetAuthToken(
					new Account(accountName, "com.google"), scope, true);
		} catch (Exception e) {
		}
		if (token == null) {
			throw new GooglePlayServicesAvailabilityException(4, "Sign-in required");
		}
		return token;
	}
}
