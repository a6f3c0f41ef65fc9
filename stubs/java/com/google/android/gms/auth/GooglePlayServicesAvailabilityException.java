// Stand-in for Google Play services' sign-in error: carries the connection status code that
// GooglePlayServicesUtil.getErrorDialog shows.
package com.google.android.gms.auth;

/**
 * Extends Exception, not the library's UserRecoverableAuthException.
 */
public class GooglePlayServicesAvailabilityException extends Exception {
	private final int connectionStatusCode;

	GooglePlayServicesAvailabilityException(int connectionStatusCode, String message) {
		super(message);
		this.connectionStatusCode = connectionStatusCode;
	}

	public int getConnectionStatusCode() {
		return connectionStatusCode;
	}
}
