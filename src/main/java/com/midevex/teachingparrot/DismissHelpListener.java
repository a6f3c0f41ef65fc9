/*
 * Close-button handler for the help dialog that HelpDialogListener opens; it reaches MainActivity
 * through that listener and dismisses the dialog.
 */
package com.midevex.teachingparrot;

import android.view.View;

final class DismissHelpListener implements View.OnClickListener {
    private final HelpDialogListener parent;

    DismissHelpListener(HelpDialogListener helpdialoglistener)
    {
        parent = helpdialoglistener;
    }

    public final void onClick(View view)
    {
        parent.activity.dialog.dismiss();
    }
}
