package com.jalnotia.utils;

import com.jalnotia.utils.common.AppPreferences;
/**
 * The app's stored values under another name; the same store as AppPreferences.
 */
public final class SharedPrefs {

	private SharedPrefs() {
	}

	public static AppPreferences getInstance() {
		return AppPreferences.getInstance();
	}
}
