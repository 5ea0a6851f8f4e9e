package com.jalnotia.utils.common;

import android.provider.Settings;

/**
 * The device's id: the Android id of this device and user.
 */
public final class DeviceUtils {

	private DeviceUtils() {
	}

	public static String getDeviceId2() {
		final String id = Settings.Secure.getString(AppPreferences.appContext().getContentResolver(),
				Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}
}
