package com.midevex.teachingparrot;

import android.view.View;

final class BuyClickListener2 implements View.OnClickListener {
		
	final LettersLearningActivity activity;
	
	BuyClickListener2(LettersLearningActivity lettersActivity) {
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
