/*
 * Its only effect is setting the static MainActivity.playClickSound to true, so every screen
 * sharing that flag is affected, not just this menu.
 */
package com.midevex.teachingparrot;

/**
 * Posted with a delay after a dialog opens. It reopens the shared tap gate on the menu buttons.
 */
final class ReenableFruitsCategoryRunnable implements java.lang.Runnable {
    final com.midevex.teachingparrot.FruitsCategoryClickListener menu;

    ReenableFruitsCategoryRunnable(com.midevex.teachingparrot.FruitsCategoryClickListener menu) {
        super();
        this.menu = menu;
    }

    @Override
    public final void run() {
        MainActivity.playClickSound = true;
    }
}
