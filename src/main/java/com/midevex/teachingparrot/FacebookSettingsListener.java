/*
 * Positive-button handler of the no-connection alert built by FacebookShareListener; it ignores
 * the dialog and button index and calls the activity's internetsettings method through that
 * parent.
 */
package com.midevex.teachingparrot;

import android.content.DialogInterface;

final class FacebookSettingsListener implements DialogInterface.OnClickListener
{

    private final FacebookShareListener parent;

    FacebookSettingsListener(FacebookShareListener facebooksharedialoglistener)
    {
        parent = facebooksharedialoglistener;
    }

    public final void onClick(DialogInterface dialogInterface, int i)
    {
        parent.activity.internetsettings();
    }
}
