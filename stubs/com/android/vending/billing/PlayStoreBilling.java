/*
 * Stand-in for Play Store in-app billing, which no served package provides. There is no store
 * here, so a purchase always answers unpaid; only a test's own call to setOwned marks a product
 * owned.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public final class PlayStoreBilling {

	private static final Set<String> owned = new HashSet<String>();

	private PlayStoreBilling() {
	}

	public static boolean isOwned(String sku) {
		return owned.contains(sku);
	}

	/** Asks the store to buy sku; answers whether it is owned afterwards. */
	public static boolean purchase(Activity activity, String sku) {
		boolean paid = isOwned(sku);
		Log.d("PlayStoreBilling", "purchase " + sku + (paid ? ": owned" : ": unpaid"));
		return paid;
	}

	/** For tests only. */
	public static void setOwned(String sku, boolean isOwned) {
		if (isOwned)
			owned.add(sku);
		else
			owned.remove(sku);
	}
}
