/*
 * Stand-in for Google Mobile Ads' banner request, which no served package provides. It carries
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
