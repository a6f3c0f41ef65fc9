package com.midevex.teachingparrot;

final class ResetClickFlagTask implements Runnable {

    private final CategoryDialogClickListener parent;

    ResetClickFlagTask(CategoryDialogClickListener categorydialogclicklistener)
    {
        parent = categorydialogclicklistener;
    }

    /**
     * Posted 3000 ms after the category dialog opens. Reopens the gate that both dialogs share.
     */
    public final void run()
    {
        MainActivity.playClickSound = true;
    }
}
