package com.jalnotia.utils;

/**
 * Stand-in for the app's native parameter library (a JNI library that cannot be had here). It
 * hands the request parameters on as the JSON text they are; the stand-in server reads them so.
 */
public final class JalnoTiaLib {

	private JalnoTiaLib() {
	}

	public static String getEncryptParam(final String json, final String key) {
		return json;
	}
}
