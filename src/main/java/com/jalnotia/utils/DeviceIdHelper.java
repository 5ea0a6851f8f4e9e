package com.jalnotia.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's id: the Android id of this device and user.
 */
public class DeviceIdHelper {

	private final Context context;

	public DeviceIdHelper(final Context context) {
		this.context = context;
	}

	public String getDeviceId() {
		final String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}
}
