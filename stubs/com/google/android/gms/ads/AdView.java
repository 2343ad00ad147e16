/*
 * Stand-in for Google Mobile Ads' banner view: the ad service is not run here. It draws a plain
 * strip with the word "Ad", reports a load at once, and logs (tag "AdView") what it is asked to do.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Unlike the library's AdView, a ViewGroup, this is a TextView showing fixed text, with no ad size
 * or unit.
 */
public class AdView extends TextView {

	private static final String TAG = "AdView";
	private AdListener adListener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.LTGRAY);
		setTextColor(Color.BLACK);
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/** Loads the banner: there is no ad server here, so the listener hears at once that it loaded. */
	public void loadAd(AdRequest adRequest) {
		Log.d(TAG, "loadAd");
		if (adListener != null)
			adListener.onAdLoaded();
	}

	public void destroy() {
		Log.d(TAG, "destroy");
		adListener = null;
	}

	public void pause() {
		Log.d(TAG, "pause");
	}

	public void resume() {
		Log.d(TAG, "resume");
	}
}
