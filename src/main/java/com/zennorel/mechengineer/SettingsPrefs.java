/*
 * Holds three on/off settings in static fields backed by a private preferences file. Until init
 * runs, the getters return true whatever is stored. init replaces each field with the stored
 * value, or with true when the key is missing. Each setter changes the field first and then
 * persists it with apply, so getters see the new value at once while the disk write finishes
 * later.
 */
package com.zennorel.mechengineer;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The interstitial, sound and mobile-check settings, stored in SharedPreferences. All three are on
 * by default. init loads them into memory, where the quiz reads them.
 */
public class SettingsPrefs {

	private static final String PREFS_NAME = "settings";
	private static final String KEY_INTERST = "interstitial";
	private static final String KEY_SOUND = "sound";
	private static final String KEY_MOBILE = "mobile";

	private static boolean interstEnabled = true;
	private static boolean soundEnabled = true;
	private static boolean mobileEnabled = true;

	public static void init(Context context) {
		SharedPreferences prefs = prefs(context);
		interstEnabled = prefs.getBoolean(KEY_INTERST, true);
		soundEnabled = prefs.getBoolean(KEY_SOUND, true);
		mobileEnabled = prefs.getBoolean(KEY_MOBILE, true);
	}

	public static boolean isInterstEnabled() {
		return interstEnabled;
	}

	public static boolean isSoundEnabled() {
		return soundEnabled;
	}

	public static boolean isMobileEnabled() {
		return mobileEnabled;
	}

	public static void setInterstEnabled(Context context, boolean enabled) {
		interstEnabled = enabled;
		// The field and the stored value change together, so a later init in the same process
		// reads back what was set here.
		prefs(context).edit().putBoolean(KEY_INTERST, enabled).apply();
	}

	public static void setSoundEnabled(Context context, boolean enabled) {
		soundEnabled = enabled;
		prefs(context).edit().putBoolean(KEY_SOUND, enabled).apply();
	}

	public static void setMobileEnabled(Context context, boolean enabled) {
		mobileEnabled = enabled;
		prefs(context).edit().putBoolean(KEY_MOBILE, enabled).apply();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
}
