package com.jalnotia.utils;

import com.jalnotia.utils.common.AppPreferences;
/**
 * The app's stored values under another name; the same store as AppPreferences.
 */
public final class PreferenceManager {

	private static AppPreferences store;

	private PreferenceManager() {
	}

	public static synchronized AppPreferences getInstance() {
		if (store == null) {
			store = AppPreferences.getInstance();
		}
		return store;
	}
}
