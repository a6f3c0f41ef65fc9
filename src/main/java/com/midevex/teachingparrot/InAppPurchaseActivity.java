/*
 * Has no layout. It does all its work in onCreate and finishes at once, so each start is a single
 * purchase attempt. The outcome is kept in the "com.midevex.teachingparrot" preferences and, on
 * success, also in the shared Constants.showProgress that BaseActivity.onResume checks.
 */
package com.midevex.teachingparrot;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.android.vending.billing.InAppBillingService;
import com.midevex.teachingparrot.billing.SkuDetails;

/**
 * Buys the app's one product from the store. A purchase saves "ispurchased", which turns the
 * banners and buy buttons off; where billing is unavailable "appbillsupport" is saved as false,
 * which hides the buy images.
 */
public class InAppPurchaseActivity extends Activity {

	static final String SKU = "com.midevex.teachingparrot.adfree";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences prefs = getSharedPreferences("com.midevex.teachingparrot", 0);
		if (!InAppBillingService.isBillingSupported()) {
			prefs.edit().putBoolean("appbillsupport", false).commit();
		} else {
			try {
				// Any failure in the lookup or the purchase is dropped, leaving both flags
				// unchanged, and the screen still finishes.
				SkuDetails details = new SkuDetails("inapp", InAppBillingService.getSkuDetails(SKU));
				if (InAppBillingService.purchase(details.getSku())) {
					prefs.edit().putBoolean("ispurchased", true).commit();
					Constants.showProgress = false;
				} else {
					Toast.makeText(this, "Not purchased", Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
			}
		}
		finish();
	}
}
