/*
 * Reopens the menu gate: run sets the static MainActivity.playClickSound back to true, and the
 * animals menu posts it 3000 ms after each opening.
 */
package com.midevex.teachingparrot;

final class AnimalsReenableRunnable implements java.lang.Runnable {
    final com.midevex.teachingparrot.AnimalsButtonListener menu;

    AnimalsReenableRunnable(com.midevex.teachingparrot.AnimalsButtonListener menu) {
        super();
        this.menu = menu;
    }

    @Override
    public final void run() {
        MainActivity.playClickSound = true;
    }
}
