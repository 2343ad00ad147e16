/*
 * Stand-in for Google Mobile Ads' banner view, which no served package provides. It draws a plain
 * strip with the word "Ad", reports a load at once, and logs (tag "AdView") what it is asked to do.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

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
			adListener.a();
	}

	/** Destroy. */
	public void a() {
		Log.d(TAG, "destroy");
		adListener = null;
	}

	/** Pause. */
	public void b() {
		Log.d(TAG, "pause");
	}

	/** Resume. */
	public void c() {
		Log.d(TAG, "resume");
	}
}
