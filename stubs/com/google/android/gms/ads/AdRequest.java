/*
 * Stand-in for Google Mobile Ads' banner request: the ad service is not run here. It carries
 * nothing: the stand-in AdView loads without asking a server.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
