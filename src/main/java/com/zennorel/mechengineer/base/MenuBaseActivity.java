/*
 * Abstract menu screen that tracks two store purchases and lets subclasses restore their toggles
 * when a purchase does not complete. Ownership is read on every resume. Each buy method stores the
 * purchase result in the matching flag, and when the result is false it calls the subclass hook
 * that switches the feature back on.
 */
package com.zennorel.mechengineer.base;

import com.android.vending.billing.PlayStoreBilling;
import com.zennorel.mechengineer.AdActivity;

/**
 * Base of the main menu: reads and buys the two purchases. offlineMode is true once ad removal is
 * owned, offlinePurchased once offline mode is owned.
 */
public abstract class MenuBaseActivity extends AdActivity {

	public static final String SKU_REMOVE_ADS = "remove_ads";
	public static final String SKU_OFFLINE = "offline_mode";

	protected boolean offlineMode;
	protected boolean offlinePurchased;

	/** Turns the full-screen ads toggle and its setting back on. */
	public abstract void enableInterstitials();

	/** Turns the mobile-check toggle and its setting back on. */
	public abstract void enableMobileAds();

	@Override
	protected void onResume() {
		// Read before the subclass builds its toggles from these flags.
		offlineMode = PlayStoreBilling.isOwned(SKU_REMOVE_ADS);
		offlinePurchased = PlayStoreBilling.isOwned(SKU_OFFLINE);
		super.onResume();
	}

	/** Buys ad removal; while it is unpaid, interstitials go back on. */
	public void disableInterstitials() {
		// When purchase does not report ad removal as owned, offlineMode stays false and the
		// toggle the user just turned off is switched back on.
		offlineMode = PlayStoreBilling.purchase(this, SKU_REMOVE_ADS);
		if (!offlineMode)
			enableInterstitials();
	}

	/** Buys offline mode; while it is unpaid, the mobile check goes back on. */
	public void enableOfflineMode() {
		// Same pattern for offline mode: unpaid leaves offlinePurchased false and restores the
		// mobile check.
		offlinePurchased = PlayStoreBilling.purchase(this, SKU_OFFLINE);
		if (!offlinePurchased)
			enableMobileAds();
	}
}
