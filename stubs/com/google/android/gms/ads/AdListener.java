/*
 * Stand-in for Google Mobile Ads' banner listener: the ad service is not run here.
 */
package com.google.android.gms.ads;

public interface AdListener {

	/** The banner has loaded. */
	void onAdLoaded();
}
