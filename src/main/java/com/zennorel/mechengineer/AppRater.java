/*
 * Invites the user to rate the app, and the Rate button opens the app's store page through a
 * market URI built from the package name. checkAndPrompt shows the dialog only the first time it
 * runs, using a flag in a private preferences file. showRateDialog checks no flag, so a direct
 * call always shows the dialog.
 */
package com.zennorel.mechengineer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Asks the user to rate the app in the store. The prompt on start shows once, and SharedPreferences
 * remember that it has.
 */
public class AppRater {

	private static final String PREFS_NAME = "apprater";
	private static final String KEY_PROMPTED = "prompted";

	public static void checkAndPrompt(Activity activity) {
		SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		if (prefs.getBoolean(KEY_PROMPTED, false))
			return;
		// The flag is written before the dialog shows, so pressing No, Thanks or leaving still
		// counts as prompted. apply updates the in-memory preferences at once, so a second call in
		// the same process already returns early.
		prefs.edit().putBoolean(KEY_PROMPTED, true).apply();
		showRateDialog(activity);
	}

	/** Opens this app's page in the store. */
	public static void openMarket(Context context) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse("market://details?id=" + context.getPackageName())));
	}

	public static void showRateDialog(final Activity activity) {
		String appName = activity.getString(R.string.app_name);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("Rate " + appName);
		builder.setMessage("If you enjoy " + appName
				+ ", please take a moment to rate it. Thanks for your support!");
		builder.setPositiveButton("Rate",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						openMarket(activity);
					}
				});
		builder.setNegativeButton("No, Thanks", null);
		builder.show();
	}
}
