/*
 * Main menu. On creation it calls AppRater.checkAndPrompt, loads the settings, shows a splash ad
 * when interstitials are on, and opens MechBatch from the start button. Each onResume rebinds
 * three toggles to SettingsPrefs; the interstitial and mobile toggles are forced on unless
 * offlineMode or offlinePurchased lets the stored value through. Switching either of them off can
 * open showPurchaseDialog, whose buttons and cancel either call the matching handler or switch the
 * setting back on.
 */
package com.zennorel.mechengineer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

import com.zennorel.mechengineer.base.MenuBaseActivity;
import com.startapp.android.publish.StartAppAd;

public class MechMen extends MenuBaseActivity {

	ToggleButton interstitialToggle, soundToggle, mobileAdToggle;
	private StartAppAd startAppAd = new StartAppAd(this);

	/**
	 * Request codes for showPurchaseDialog; they choose the message and what each button and
	 * cancel does.
	 */
	int interstitialRequest = 1;
	int offlineRequest = 2;
	int mobileRequest = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// SHOW ONCE
		AppRater.checkAndPrompt(this);

		// shared preferences
		SettingsPrefs.init(this);
		// show splash ad
		if (SettingsPrefs.isInterstEnabled())
			showSplashAd(this, savedInstanceState);

		setContentView(R.layout.activity_mech);
		// set up slidemenu, actionbar
		showStartAppSlider(this);

		initAds();

		Button startMeButton = (Button) findViewById(R.id.bStartMe);
		startMeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent istart = new Intent(MechMen.this, MechBatch.class);
				startActivity(istart);

			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Toggles are rebuilt on every resume, so their state follows SettingsPrefs and the
		// offline flags each time the menu returns to the front.
		setupToggles();

		// OFFLINE MODE -> Disable everything but Mobile Crap
		if (offlineMode) {
			mobileAdToggle.setEnabled(true);
		}

	}

	@Override
	public void onBackPressed() {
		if (SettingsPrefs.isInterstEnabled())
			startAppAd.onBackPressed();

		super.onBackPressed();

	}

	private void setupToggles() {
		interstitialToggle = (ToggleButton) findViewById(R.id.tbInterstitial);
		interstitialToggle.setChecked(SettingsPrefs.isInterstEnabled());

		// outside Offline Mode the interstitialToggle is always on
		interstitialToggle
				.setChecked(offlineMode ? SettingsPrefs.isInterstEnabled()
						: true);

		// When the toggle ends up checked the setting is written back, so a forced-on toggle also
		// turns interstitials on in the stored settings.
		if (interstitialToggle.isChecked())
			SettingsPrefs.setInterstEnabled(this, true);

		interstitialToggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// isChecked already reflects the new state after the click.
				if (interstitialToggle.isChecked()) {
					SettingsPrefs.setInterstEnabled(MechMen.this, true);
					Log.d(logTag, "Interstitial is enabled");
				} else {
					SettingsPrefs.setInterstEnabled(MechMen.this, false);
					// Outside offline mode, switching interstitials off asks through the purchase
					// dialog; cancelling it switches them back on.
					if (!offlineMode)
						showPurchaseDialog(MechMen.this, interstitialRequest);
					Log.d(logTag, "Interstitial is disabled");
				}
			}
		});
		soundToggle = (ToggleButton) findViewById(R.id.tbSound);
		soundToggle.setChecked(SettingsPrefs.isSoundEnabled());

		soundToggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (soundToggle.isChecked()) {
					SettingsPrefs.setSoundEnabled(MechMen.this, true);

					Log.d(logTag, "Sound is enabled");
				} else {
					SettingsPrefs.setSoundEnabled(MechMen.this, false);
					Log.d(logTag, "Sound is disabled");
				}
			}
		});

		// MOBILE
		mobileAdToggle = (ToggleButton) findViewById(R.id.tbMobileAd);
		mobileAdToggle.setChecked(SettingsPrefs.isMobileEnabled());
		// without the offline purchase the mobileAdToggle is always on
		mobileAdToggle.setChecked(offlinePurchased ? SettingsPrefs
				.isMobileEnabled() : true);

		// As with interstitials, a forced-on toggle is written back to the stored settings.
		if (mobileAdToggle.isChecked())
			SettingsPrefs.setMobileEnabled(this, true);

		mobileAdToggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mobileAdToggle.isChecked()) {
					SettingsPrefs.setMobileEnabled(MechMen.this, true);
					Log.d(logTag, "Mobile is enabled");
				} else {
					SettingsPrefs.setMobileEnabled(MechMen.this, false);
					// In offline mode the dialog is skipped once offlinePurchased is set, so
					// switching off simply stands; otherwise the offline or mobile request is
					// shown.
					if (offlineMode) {
						if (!offlinePurchased) {
							showPurchaseDialog(MechMen.this, offlineRequest);
						}
					} else {
						showPurchaseDialog(MechMen.this, mobileRequest);
					}
					Log.d(logTag, "Mobile is disabled");
				}
			}
		});

	}

	/**
	 * Cancel, by back press or by the Cancel button, restores interstitials for
	 * interstitialRequest and mobile ads for the other two codes. Turn Off acts per request, and
	 * for mobileRequest it keeps mobile ads on and opens a second dialog with interstitialRequest.
	 */
	public void showPurchaseDialog(Context context, final int request) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getString(R.string.app_name));
		if (request == interstitialRequest)
			builder.setMessage("Turn off Full-Screen Ads"
					+ " \n\n***This only disables Interstitial Ads (Banner Ads excluded)"
					+ "\n\nOffline Mode will be available for purchase");
		else if (request == offlineRequest)
			builder.setMessage("Enable OFF-Line Mode");
		else
			builder.setMessage("You'll be able to purchase offline mode after you purchase Interstitial Ad disable.");
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (request == interstitialRequest)
					enableInterstitials();
				else if (request == offlineRequest)
					enableMobileAds();
				else
					// mobile
					enableMobileAds();
			}
		});
		builder.setPositiveButton("Turn Off",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (request == interstitialRequest)
							disableInterstitials();
						else if (request == offlineRequest)
							enableOfflineMode();
						else {
							enableMobileAds();
							// make them buy interstitial removal
							showPurchaseDialog(MechMen.this, interstitialRequest);
						}

						dialog.dismiss();
					}
				});
		builder.setNeutralButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (request == interstitialRequest)
							enableInterstitials();
						else
							enableMobileAds();

						dialog.dismiss();
					}
				});

		builder.show();
	}

	/**
	 * setChecked does not fire the click listeners, so the toggle and the stored setting are both
	 * set here to keep the screen and SettingsPrefs in step.
	 */
	public void enableMobileAds() {
		mobileAdToggle.setChecked(true);
		SettingsPrefs.setMobileEnabled(MechMen.this, true);
	}

	public void enableInterstitials() {
		interstitialToggle.setChecked(true);
		SettingsPrefs.setInterstEnabled(MechMen.this, true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		ShareMenuHelper.setupShareMenu(menu, this);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		// marketplace
		int id = item.getItemId();
		// Same menu handling as the quiz screen, but without the up arrow case.
		if (id == R.id.action_settings) {
			AppRater.openMarket(this);
			return true;
		}
		// how-to popup
		if (id == R.id.action_instructions) {
			HowToDialog.showHowToDialog(this);
			return true;
		} else if (id == R.id.action_support) { // rate me button
			AppRater.showRateDialog(this);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

}
