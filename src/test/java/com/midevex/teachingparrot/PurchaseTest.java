/*
 * Checks that buying the product hides the ad banner and the buy button, on the home screen and on
 * a lesson screen. The billing stub's static flag decides the purchase's outcome, and buy plays
 * the app's round trip to the purchase screen: pause, click, run the purchase activity, resume.
 * The asserts look at the screen after it resumes.
 */
package com.midevex.teachingparrot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.android.vending.billing.InAppBillingService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

	@After
	public void unpaid() {
		// The flag is static in the stub, so without this reset a bought state would carry over
		// into the next test.
		InAppBillingService.setPurchased(false);
	}

	/** Taps the screen's buy button, runs the purchase screen it opens and returns to the screen. */
	private static void buy(BaseActivity screen) {
		Instrumentation instrumentation = new Instrumentation();
		// Pausing before the click and resuming after the purchase screen has run mirrors the
		// screen leaving and coming back, so the asserts see the screen as it is after onResume.
		instrumentation.callActivityOnPause(screen);
		screen.findViewById(R.id.imageView1).performClick();
		Intent purchase = shadowOf(screen).getNextStartedActivity();
		assertEquals(InAppPurchaseActivity.class.getName(), purchase.getComponent().getClassName());
		// Runs the purchase activity through its setup with the very intent the screen started.
		Robolectric.buildActivity(InAppPurchaseActivity.class, purchase).setup();
		instrumentation.callActivityOnResume(screen);
	}

	@Test
	public void unpaidHomeKeepsBannerAndBuyButton() throws Exception {
		MainActivity home = AppHost.startHome();
		buy(home);
		// Unpaid, the banner still holds at least one child view, the ad.
		assertTrue(((FrameLayout) home.findViewById(R.id.banner)).getChildCount() > 0);
		assertEquals(View.VISIBLE, home.findViewById(R.id.banner).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.imageView1).getVisibility());
		// The preference file and key are the ones the purchase writes; unpaid, the key stays
		// false.
		assertFalse(home.getSharedPreferences("com.midevex.teachingparrot", 0).getBoolean("ispurchased", false));
	}

	@Test
	public void purchaseTurnsBannerAndBuyButtonOff() throws Exception {
		MainActivity home = AppHost.startHome();
		InAppBillingService.setPurchased(true);
		buy(home);
		assertTrue(home.getSharedPreferences("com.midevex.teachingparrot", 0).getBoolean("ispurchased", false));
		assertEquals(View.GONE, home.findViewById(R.id.banner).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.imageView1).getVisibility());
	}

	@Test
	public void purchaseFromALessonTurnsItsBannerAndBuyButtonOff() throws Exception {
		MainActivity home = AppHost.startHome();
		// The numbers button starts the lesson; it is then built from the intent the home screen
		// started.
		home.findViewById(R.id.num_btn).performClick();
		Intent lesson = shadowOf(home).getNextStartedActivity();
		LearningNumbersActivity numbers = Robolectric.buildActivity(LearningNumbersActivity.class, lesson).setup().get();
		assertEquals(View.VISIBLE, numbers.findViewById(R.id.imageView1).getVisibility());
		InAppBillingService.setPurchased(true);
		buy(numbers);
		assertEquals(View.GONE, numbers.findViewById(R.id.banner).getVisibility());
		assertEquals(View.GONE, numbers.findViewById(R.id.imageView1).getVisibility());
	}
}
