/*
 * Click handler that plays the click sound and opens a market search through an ACTION_VIEW
 * intent, then dismisses the dialog. Any exception is swallowed, and because dismiss comes after
 * startActivity, a failed start leaves the dialog open.
 */
package com.midevex.teachingparrot;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class MoreGamesListener implements View.OnClickListener {

    private final SubtractionDialogClickListener parent;

    MoreGamesListener(SubtractionDialogClickListener listener)
    {
        parent = listener;
    }

  public final void onClick(View view) {
    try {
			parent.activity.clickSound.start();
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://search?q=pub:SampleDeveloper"));
			parent.activity.startActivity(intent);
			parent.activity.dialog.dismiss();
		} catch (Exception exception) {
		}
  }
}
