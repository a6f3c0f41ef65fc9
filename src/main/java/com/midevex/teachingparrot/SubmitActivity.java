package com.midevex.teachingparrot;

import android.app.Activity;

public class SubmitActivity extends Activity {

	boolean isValid() {
		return false;
	}

	void submit() {
	}
}
