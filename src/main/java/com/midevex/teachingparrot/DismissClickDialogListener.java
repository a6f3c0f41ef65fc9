/*
 * Click handler that reaches MainActivity through the SubtractionDialogClickListener it was built
 * with, plays the click sound and dismisses that activity's current dialog.
 */
package com.midevex.teachingparrot;

import android.view.View;

final class DismissClickDialogListener implements View.OnClickListener {

  private final SubtractionDialogClickListener parent;

  DismissClickDialogListener(SubtractionDialogClickListener listener) {
    parent = listener;
  }

  public final void onClick(View view) {
    parent.activity.clickSound.start();
    parent.activity.dialog.dismiss();
  }
}
