// Stand-in for the Baidu map SDK's MKLocationManager. No positioning is here: a listener hears a
// fix only when a test has set testLocation (then at once, on the main thread).
package com.baidu.mapapi;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

public class MKLocationManager {

	/** Set only by tests: the fix that listeners hear. */
	public static volatile Location testLocation;

	public void requestLocationUpdates(final LocationListener listener) {
		final Location fix = testLocation;
		if (fix == null || listener == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onLocationChanged(new Location(fix));
			}
		});
	}

	public void removeUpdates(LocationListener listener) {
	}
}
