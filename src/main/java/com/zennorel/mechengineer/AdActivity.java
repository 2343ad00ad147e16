package com.zennorel.mechengineer;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Base for screens with a banner. Until initAds has run, the lifecycle overrides leave the banner
 * alone.
 */
public class AdActivity extends MainActivity {

	public AdView adView;

	public void initAds() {

		adView = (AdView) findViewById(R.id.adView);
		// The banner stays hidden until the listener's onAdLoaded makes it visible.
		adView.setVisibility(View.GONE);

		// ADLISTENER - event handler
		AdListener adListener = new AdListener() {

			@Override
			public void onAdLoaded() {
				adView.setVisibility(View.VISIBLE);
			}

		};
		adView.setAdListener(adListener);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	/**
	 * adView is set only by initAds. MechAct2 skips initAds when there is no connection.
	 */
	public boolean hasAdView() {
		boolean hasAdView = false;

		if (adView != null) {
			hasAdView = true;
		}

		return hasAdView;
	}

	// Pause the banner
	@Override
	public void onPause() {

		if (hasAdView()) {
			adView.pause();
		}
		super.onPause();
	}

	// Resume a banner
	@Override
	protected void onResume() {
		super.onResume();
		if (hasAdView()) {
			adView.resume();
		}
	}

	// Shut down the banner
	@Override
	protected void onDestroy() {
		if (hasAdView()) {
			adView.destroy();
		}
		super.onDestroy();
	}

}
