/*
 * Buy button of LettersLearningActivity. Each tap calls the buy() of the screen fixed at
 * construction.
 */
package com.midevex.teachingparrot;

import android.view.View;

final class LettersBuyClickListener implements View.OnClickListener {
		
	final LettersLearningActivity activity;
	
	LettersBuyClickListener(LettersLearningActivity lettersActivity) {
	activity = lettersActivity;
}
		@Override
		public final void onClick (View view) {
			// Any exception from buy is swallowed; the click then does nothing more.
			try {
				activity.buy();
			} catch(Exception e) {}
		}
}
