/*
 * Checks that the splash, after its wait, starts the main menu and finishes once paused, and that
 * the menu shows Start with all three toggles on for fresh settings.
 */
package com.zennorel.mechengineer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensTheMainMenuAndFinishesWhenLeft() throws Exception {
		ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
		// Gives the splash's own delay time to start the menu.
		Thread.sleep(1000);
		Intent next = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(MechMen.class.getName(), next.getComponent().getClassName());
		controller.pause();
		assertTrue(controller.get().isFinishing());

		MechMen menu = Robolectric.buildActivity(MechMen.class, next).setup().get();
		assertEquals("Start", ((Button) menu.findViewById(R.id.bStartMe)).getText());
		for (int id : new int[] { R.id.tbSound, R.id.tbInterstitial, R.id.tbMobileAd })
			assertTrue(((ToggleButton) menu.findViewById(id)).isChecked());
	}
}
