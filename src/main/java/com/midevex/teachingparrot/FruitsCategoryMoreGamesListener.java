/*
 * More-games button for the FruitsCategoryClickListener dialog. It plays the click and opens a
 * store search for the publisher's apps through the market: scheme.
 */
package com.midevex.teachingparrot;

import android.content.Intent;
import android.net.Uri;

final class FruitsCategoryMoreGamesListener implements android.view.View.OnClickListener {
    /**
     * The owner whose activity supplies the click sound, the context and the dialog.
     */
    final com.midevex.teachingparrot.FruitsCategoryClickListener menu;

    FruitsCategoryMoreGamesListener(com.midevex.teachingparrot.FruitsCategoryClickListener menu) {
        super();
        this.menu = menu;
    }

    @Override
    public final void onClick(android.view.View v) {
        // Any exception is swallowed, such as no app handling the market: scheme. The dismiss
        // below is then skipped and the dialog stays open.
        try {
            menu.activity.clickSound.start();
            
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:ExamplePublisher"));
	            		
			menu.activity.startActivity(intent);
   		
 			menu.activity.dialog.dismiss();
        } catch(Exception e1) {
        }
        
    }
}
