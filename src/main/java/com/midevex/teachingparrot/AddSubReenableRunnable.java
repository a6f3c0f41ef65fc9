/*
 * Reopens the menu gate: run sets the static MainActivity.playClickSound back to true, and the
 * add/subtract menu posts it 3000 ms after each opening.
 */
package com.midevex.teachingparrot;

final class AddSubReenableRunnable implements java.lang.Runnable {
    final com.midevex.teachingparrot.AddSubButtonListener menu;

    AddSubReenableRunnable(com.midevex.teachingparrot.AddSubButtonListener menu) {
        super();
        this.menu = menu;
    }

    @Override
    public final void run() {
        MainActivity.playClickSound = true;
    }
}
