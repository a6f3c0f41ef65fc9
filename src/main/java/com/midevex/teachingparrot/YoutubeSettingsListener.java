/*
 * Positive-button handler of the no-connection alert built by YoutubeShareListener; it ignores the
 * dialog and button index and calls the activity's internetsettings method through that parent.
 */
package com.midevex.teachingparrot;

import android.content.DialogInterface;

final class YoutubeSettingsListener implements DialogInterface.OnClickListener
{
    private final YoutubeShareListener parent;

    YoutubeSettingsListener(YoutubeShareListener youtubeshareclicklistener)
    {
        parent = youtubeshareclicklistener;
    }

    public final void onClick(DialogInterface dialogInterface, int i)
    {
        parent.activity.internetsettings();
    }
}
