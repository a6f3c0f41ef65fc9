/*
 * Positive-button handler of the no-connection alert built by EmailShareListener; it ignores the
 * dialog and button index and calls the activity's internetsettings method through that parent.
 */
package com.midevex.teachingparrot;

import android.content.DialogInterface;

final class EmailSettingsListener implements DialogInterface.OnClickListener
{

    private final EmailShareListener parent;

    EmailSettingsListener(EmailShareListener emailsharedialoglistener)
    {
        parent = emailsharedialoglistener;
    }

    public final void onClick(DialogInterface dialogInterface, int i)
    {
        parent.activity.internetsettings();
    }
}
