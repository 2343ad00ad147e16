/*
 * Shows a numbered alert as a modal dialog. Only NO_CONNECTION is known, and its one OK button
 * finishes the calling activity.
 */
package com.zennorel.mechengineer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

/**
 * Alerts shown by number.
 */
public class AlertHelper {

	/** No Internet connection: OK closes the activity. */
	public static final int NO_CONNECTION = 3;

	public void showAlert(int alert, final Activity activity) {
		// Any other number only logs a warning and returns, so no dialog appears for it.
		if (alert != NO_CONNECTION) {
			Log.w(MainActivity.logTag, "Unknown alert " + alert);
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("Connection Failed");
		builder.setMessage("No Internet Connection");
		// Not cancelable, so Back or a touch outside cannot dismiss it, and OK, which finishes the
		// activity, is the only way out.
		builder.setCancelable(false);
		builder.setPositiveButton(android.R.string.ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				});
		builder.show();
	}
}
