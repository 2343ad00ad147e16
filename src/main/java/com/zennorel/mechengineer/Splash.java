package com.zennorel.mechengineer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Shows the splash layout briefly, then opens MechMen.
 */
public class Splash extends Activity {

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		// splash
		int splashTimer = 500;
		// The wait runs off the UI thread, so the layout is drawn in the meantime.
		Thread splashThread = new Thread() {

			@Override
			public void run() {
				try {
					sleep(splashTimer);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					// Inside finally, so the menu still opens if the sleep is interrupted.
					Intent i = new Intent(Splash.this, MechMen.class);
					startActivity(i);
				}
			}

		};
		splashThread.start();
	}

	/**
	 * Close the splash once it leaves the screen
	 */
	@Override
	public void onPause() {
		super.onPause();
		// Finishing on pause keeps Back from returning to the splash.
		finish();
	}
}
