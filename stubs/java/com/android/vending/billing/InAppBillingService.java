// Stand-in for Google Play's in-app billing service. It knows the app's one product and never
// sells it: every purchase answers "not purchased". Only a test's own call to setPurchased may
// make it answer "purchased".
package com.android.vending.billing;

public final class InAppBillingService {

	private static boolean purchased = false;

	private InAppBillingService() {
	}

	public static void setPurchased(boolean value) {
		purchased = value;
	}

	public static boolean isBillingSupported() {
		return true;
	}

	/** The product's details as the store gives them, a JSON object. */
	public static String getSkuDetails(String sku) {
		return "{\"productId\":\"" + sku + "\",\"type\":\"inapp\",\"price\":\"\",\"title\":\"" + sku
				+ "\",\"description\":\"\"}";
	}

	/** Returns whether the product is now owned. */
	public static boolean purchase(String sku) {
		return purchased;
	}
}
