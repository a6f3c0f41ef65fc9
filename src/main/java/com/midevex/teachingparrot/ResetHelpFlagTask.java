/*
 * HelpDialogListener posts this 3000 ms after opening help; running it sets the static
 * playClickSound flag back to true, so help can open again.
 */
package com.midevex.teachingparrot;

final class ResetHelpFlagTask implements Runnable {
    private final HelpDialogListener parent;

    ResetHelpFlagTask(HelpDialogListener helpdialoglistener)
    {
        parent = helpdialoglistener;
    }

    public final void run()
    {
        MainActivity.playClickSound = true;
    }
}
