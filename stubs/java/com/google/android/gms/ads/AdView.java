// Stand-in for Google Mobile Ads' AdView: a plain, empty view. The setters and loadAd do
// nothing, so the banner shows nothing and makes no network request.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Extends View, unlike the library's AdView, which is a ViewGroup.
 */
public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}
}
