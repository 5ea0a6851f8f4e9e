/*
 * Writes messages at error level; both methods behave the same.
 */
package com.jalnotia.utils;

import android.util.Log;

/**
 * Writes errors to the Android log.
 */
public final class LogUtils {

	private LogUtils() {
	}

	public static void error(final String tag, final String message, final Exception e) {
		// String.valueOf makes a null message the text "null".
		Log.e(tag, String.valueOf(message), e);
	}

	public static void log(final String tag, final String message, final Exception e) {
		Log.e(tag, String.valueOf(message), e);
	}
}
