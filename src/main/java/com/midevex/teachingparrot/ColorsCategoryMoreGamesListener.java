/*
 * More-games button of the category dialog. It plays the click, opens a store search for the
 * publisher's apps and closes the dialog only when the launch succeeds.
 */
package com.midevex.teachingparrot;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class ColorsCategoryMoreGamesListener implements View.OnClickListener {
	final ColorsCategoryClickListener owner;
	ColorsCategoryMoreGamesListener(ColorsCategoryClickListener listener) {
	owner = listener;
	}
	public final void onClick(View v) {
		// If no app handles the market link, startActivity throws, and the swallowed exception
		// leaves the dialog open.
		try {
			owner.activity.clickSound.start();
			// The market: scheme is handled by an installed store app.
			Intent intent = new Intent(Intent.ACTION_VIEW,
			Uri.parse("market://search?q=pub:ExamplePublisher"));
			owner.activity.startActivity(intent);
			owner.activity.dialog.dismiss();
			} catch(Exception e) {}
	}

}
