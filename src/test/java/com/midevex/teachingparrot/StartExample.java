/*
 * Starts the app through AppHost and prints the home screen's class, the current animation and its
 * first frame path, then the visible view tree, depth first, with two spaces of indent per level.
 */
package com.midevex.teachingparrot;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start example (not part of the test run): starts SplashScreen as the launcher does,
 * answers the text-to-speech data check, waits for the frame extraction and prints what the home
 * screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() throws Exception {
		MainActivity home = AppHost.startHome();
		System.out.println("home: screen " + home.getClass().getSimpleName());
		System.out.println("home: parrot " + Constants.animation + ", " + home.portraitImages10.size()
				+ " frames from " + home.portraitImages10.get(0));
		print(home.findViewById(R.id.homepageroot), "");
	}

	private static void print(View view, String indent) {
		// Views that are invisible or gone are skipped together with all their children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// A view without an id prints no name; otherwise the resource entry name is used, for
		// example homepageroot.
		String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
		System.out.println("home: " + indent + view.getClass().getSimpleName() + id);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
