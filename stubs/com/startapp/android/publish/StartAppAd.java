/*
 * Stand-in for the StartApp ad SDK, which no served package provides. Each call only logs one line
 * (tag "StartAppAd"), so a run shows which ad was asked for.
 */
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class StartAppAd {

	private static final String TAG = "StartAppAd";
	private final Context context;

	public StartAppAd(Context context) {
		this.context = context;
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState) {
		Log.d(TAG, "showSplash " + activity.getClass().getSimpleName());
	}

	public static void showSlider(Activity activity) {
		Log.d(TAG, "showSlider " + activity.getClass().getSimpleName());
	}

	/** Shows an interstitial. */
	public void showAd() {
		Log.d(TAG, "showAd " + context.getClass().getSimpleName());
	}

	/** Shows the ad that goes with leaving the app by Back. */
	public void onBackPressed() {
		Log.d(TAG, "onBackPressed " + context.getClass().getSimpleName());
	}
}
