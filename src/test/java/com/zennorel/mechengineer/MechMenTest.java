/*
 * Robolectric tests of the MechMen main menu: the one-time rate prompt, the StartApp calls, the
 * stored sound setting, and how the interstitial and mobile toggles react to owned or unpaid
 * purchases. Each test starts from default settings with neither purchase owned. Ownership is set
 * before start because MenuBaseActivity reads it in onResume. dialog() gives the latest dialog, so
 * assertSame on it proves that a click opened nothing new.
 */
package com.zennorel.mechengineer;

import static com.zennorel.mechengineer.QuizTestHelper.dialog;
import static com.zennorel.mechengineer.QuizTestHelper.message;
import static com.zennorel.mechengineer.QuizTestHelper.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ToggleButton;

import com.android.vending.billing.PlayStoreBilling;
import com.zennorel.mechengineer.base.MenuBaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MechMenTest {

	private static final String MARKET = "market://details?id=com.zennorel.mechengineer";

	@Before
	public void freshInstall() {
		// Preferences start empty in each Robolectric test, so init sets all three settings back
		// to true.
		SettingsPrefs.init(RuntimeEnvironment.getApplication());
		PlayStoreBilling.setOwned(MenuBaseActivity.SKU_REMOVE_ADS, false);
		PlayStoreBilling.setOwned(MenuBaseActivity.SKU_OFFLINE, false);
	}

	/**
	 * setup runs create, start and resume, so the rate prompt and the ownership reads have already
	 * happened when the menu is returned.
	 */
	private MechMen start() {
		return Robolectric.buildActivity(MechMen.class).setup().get();
	}

	private ToggleButton toggle(MechMen menu, int id) {
		return (ToggleButton) menu.findViewById(id);
	}

	/**
	 * Only an exact message match under the tag counts.
	 */
	private static boolean logged(String tag, String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.msg.equals(message))
				return true;
		return false;
	}

	@Test
	public void createShowsRatePromptOnceAdsAndStartOpensBatches() {
		MechMen menu = start();
		assertTrue(shadowOf(dialog()).getTitle().toString().startsWith("Rate "));
		assertTrue(logged("StartAppAd", "showSplash MechMen"));
		assertTrue(logged("StartAppAd", "showSlider MechMen"));
		assertEquals(View.VISIBLE, menu.findViewById(R.id.adView).getVisibility());

		menu.findViewById(R.id.bStartMe).performClick();
		assertEquals(MechBatch.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

		// A second menu finds the prompted flag already set, so the count of shown dialogs stays
		// at 1.
		start();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void soundToggleIsStoredAndComesBack() {
		toggle(start(), R.id.tbSound).performClick();
		assertFalse(SettingsPrefs.isSoundEnabled());
		// Reloading from the preferences before a new menu starts shows that the off state was
		// stored, not just held in the field.
		SettingsPrefs.init(RuntimeEnvironment.getApplication());
		assertFalse(toggle(start(), R.id.tbSound).isChecked());
	}

	@Test
	public void unpaidInterstitialToggleComesBackOnAfterCancelBackOrTurnOff() {
		MechMen menu = start();
		ToggleButton interstitial = toggle(menu, R.id.tbInterstitial);
		// Way 0 presses neutral, way 1 cancels, and way 2 presses positive, which tries the
		// ad-removal purchase and leaves it unpaid. Every way must end with the toggle and the
		// setting on again.
		for (int way = 0; way < 3; way++) {
			interstitial.performClick();
			assertFalse(SettingsPrefs.isInterstEnabled());
			AlertDialog dialog = dialog();
			assertTrue(message(dialog).startsWith("Turn off Full-Screen Ads"));
			if (way == 0)
				press(dialog, AlertDialog.BUTTON_NEUTRAL);
			else if (way == 1) {
				dialog.cancel();
				// cancel reaches its listener through the main looper, so the looper is idled
				// before the toggle is checked.
				shadowOf(Looper.getMainLooper()).idle();
			} else
				press(dialog, AlertDialog.BUTTON_POSITIVE);
			assertTrue(interstitial.isChecked());
			assertTrue(SettingsPrefs.isInterstEnabled());
		}
		// Only way 2 reaches the store, and this line shows that its purchase came back unpaid.
		assertTrue(logged("PlayStoreBilling", "purchase remove_ads: unpaid"));
	}

	@Test
	public void ownedAdRemovalLetsTheInterstitialToggleSwitchFreely() {
		PlayStoreBilling.setOwned(MenuBaseActivity.SKU_REMOVE_ADS, true);
		MechMen menu = start();
		// Kept so assertSame can show that the toggle opened no dialog once ad removal is owned.
		AlertDialog ratePrompt = dialog();
		toggle(menu, R.id.tbInterstitial).performClick();
		assertFalse(toggle(menu, R.id.tbInterstitial).isChecked());
		assertFalse(SettingsPrefs.isInterstEnabled());
		assertSame(ratePrompt, dialog());
	}

	@Test
	public void mobileToggleWithoutPurchasesAsksForAdRemovalFirst() {
		MechMen menu = start();
		ToggleButton mobile = toggle(menu, R.id.tbMobileAd);
		mobile.performClick();
		assertTrue(message(dialog()).startsWith("You'll be able to purchase offline mode"));
		press(dialog(), AlertDialog.BUTTON_NEUTRAL);
		assertTrue(mobile.isChecked());

		mobile.performClick();
		// Positive leaves the mobile setting on and opens the ad-removal dialog next.
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(mobile.isChecked());
		assertTrue(SettingsPrefs.isMobileEnabled());
		assertTrue(message(dialog()).startsWith("Turn off Full-Screen Ads"));
	}

	@Test
	public void mobileToggleInOfflineModeBuysOfflineModeUnlessOwned() {
		PlayStoreBilling.setOwned(MenuBaseActivity.SKU_REMOVE_ADS, true);
		MechMen menu = start();
		ToggleButton mobile = toggle(menu, R.id.tbMobileAd);
		mobile.performClick();
		assertEquals("Enable OFF-Line Mode", message(dialog()));
		// With ad removal owned, positive goes straight to the offline purchase; left unpaid, the
		// toggle comes back on.
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(logged("PlayStoreBilling", "purchase offline_mode: unpaid"));
		assertTrue(mobile.isChecked());
		assertTrue(SettingsPrefs.isMobileEnabled());

		PlayStoreBilling.setOwned(MenuBaseActivity.SKU_OFFLINE, true);
		menu = start();
		// The rate prompt was already used, so the newest dialog is the one from before, and
		// assertSame shows the toggle added none.
		AlertDialog last = dialog();
		toggle(menu, R.id.tbMobileAd).performClick();
		assertFalse(SettingsPrefs.isMobileEnabled());
		assertSame(last, dialog());
	}

	@Test
	public void optionsMenuOpensStoreHowToRateAndShare() {
		MechMen menu = start();
		RoboMenu options = new RoboMenu(menu);
		// The share listener is set on this RoboMenu by onCreateOptionsMenu, so the share click
		// goes through options.
		menu.onCreateOptionsMenu(options);

		shadowOf(menu).clickMenuItem(R.id.action_settings);
		assertEquals(MARKET, shadowOf(menu).getNextStartedActivity().getDataString());
		shadowOf(menu).clickMenuItem(R.id.action_instructions);
		assertEquals("How To", shadowOf(dialog()).getTitle().toString());
		// Support shows the rate dialog again even after the one-time prompt, and its positive
		// button opens the same market page.
		shadowOf(menu).clickMenuItem(R.id.action_support);
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(MARKET, shadowOf(menu).getNextStartedActivity().getDataString());

		((RoboMenuItem) options.findItem(R.id.action_share)).click();
		Intent chooser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The started intent is the chooser, and the share intent sits inside it as EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.zennorel.mechengineer"));
	}

	@Test
	public void backAsksStartAppForItsBackAdWhileInterstitialsAreOn() {
		MechMen menu = start();
		// Interstitials are on by default, so Back asks StartApp for its back ad and then
		// finishes.
		menu.onBackPressed();
		assertTrue(logged("StartAppAd", "onBackPressed MechMen"));
		assertTrue(menu.isFinishing());
	}
}
