/*
 * Stand-in for Google Mobile Ads' banner listener, which no served package provides.
 */
package com.google.android.gms.ads;

public interface AdListener {

	/** The banner has loaded. */
	void a();
}
