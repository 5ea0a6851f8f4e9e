package com.jalnotia.utils.common;

/**
 * The cached texts of lists shown before (the store "jalnotia_cache"), read when offline.
 */
public final class LocalCache {

	private LocalCache() {
	}

	public static AppPreferences getInstance() {
		return new AppPreferences("jalnotia_cache");
	}
}
