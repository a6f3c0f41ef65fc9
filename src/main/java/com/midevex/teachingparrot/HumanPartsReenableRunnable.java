/*
 * Reopens the menu gate: run sets the static MainActivity.playClickSound back to true, and the
 * human-parts menu posts it 3000 ms after each opening.
 */
package com.midevex.teachingparrot;

final class HumanPartsReenableRunnable implements java.lang.Runnable {
    final com.midevex.teachingparrot.HumanPartsButtonListener menu;

    HumanPartsReenableRunnable(com.midevex.teachingparrot.HumanPartsButtonListener menu) {
        super();
        this.menu = menu;
    }

    @Override
    public final void run() {
        MainActivity.playClickSound = true;
    }
}
