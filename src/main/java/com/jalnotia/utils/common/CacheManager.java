package com.jalnotia.utils.common;

/**
 * The app's stored values under another name; the same store as AppPreferences.
 */
public final class CacheManager {

	private static AppPreferences store;

	private CacheManager() {
	}

	public static synchronized AppPreferences getInstance() {
		if (store == null) {
			store = new AppPreferences("jalnotia_cache");
		}
		return store;
	}
}
