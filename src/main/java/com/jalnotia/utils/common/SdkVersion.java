package com.jalnotia.utils.common;

import android.os.Build;

/**
 * The Android version the app runs on.
 */
public final class SdkVersion {

	private SdkVersion() {
	}

	public static int getSdkInt() {
		return Build.VERSION.SDK_INT;
	}
}
