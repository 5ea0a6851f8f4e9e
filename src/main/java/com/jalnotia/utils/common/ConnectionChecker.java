/*
 * Reports whether the active network of the running application's connectivity service is
 * connected.
 */
package com.jalnotia.utils.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a network connection.
 */
public final class ConnectionChecker {

	private ConnectionChecker() {
	}

	public static boolean isConnected() {
		final ConnectivityManager cm = (ConnectivityManager) AppPreferences.appContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// A missing service or no active network counts as not connected.
		return info != null && info.isConnected();
	}
}
