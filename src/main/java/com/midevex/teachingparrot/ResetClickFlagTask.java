/*
 * Runnable, built with a SubtractionDialogClickListener, that sets MainActivity's static
 * playClickSound flag back to true when it runs.
 */
package com.midevex.teachingparrot;

final class ResetClickFlagTask implements Runnable {

    private final SubtractionDialogClickListener parent;

    ResetClickFlagTask(SubtractionDialogClickListener listener)
    {
        parent = listener;
    }

    public final void run()
    {
        MainActivity.playClickSound = true;
    }
}
