/*
 * Attaches a listener to the menu's share item that opens a chooser, sending the app's name as the
 * subject and its web store link as the text.
 */
package com.zennorel.mechengineer;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Wires the share item of the options menu: it sends the app's store link as text.
 */
public class ShareMenuHelper {

	public static void setupShareMenu(Menu menu, final Activity activity) {
		// findItem returns null when the menu lacks action_share, so the menu must already hold
		// that item when this is called.
		menu.findItem(R.id.action_share).setOnMenuItemClickListener(
				new MenuItem.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem item) {
						Intent share = new Intent(Intent.ACTION_SEND);
						share.setType("text/plain");
						share.putExtra(Intent.EXTRA_SUBJECT,
								activity.getString(R.string.app_name));
						share.putExtra(Intent.EXTRA_TEXT,
								"https://play.google.com/store/apps/details?id="
										+ activity.getPackageName());
						activity.startActivity(Intent.createChooser(share,
								"Share via"));
						// Returning true marks the click as handled.
						return true;
					}
				});
	}
}
