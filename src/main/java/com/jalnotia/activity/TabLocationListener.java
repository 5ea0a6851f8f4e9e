/*
 * Each non-null fix writes latitude and longitude into the user session through String.valueOf, so
 * 31.2304 is stored as "31.2304"; a null location leaves the stored values as they were.
 */
package com.jalnotia.activity;

import android.location.Location;

import com.baidu.mapapi.LocationListener;
import com.jalnotia.utils.session.UserSession;

/**
 * The position of a tab screen: kept in the session as text.
 */
final class TabLocationListener implements LocationListener {
	final BaseTabLocationActivity activity;

	TabLocationListener(BaseTabLocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLocationChanged(Location location) {
		if (location != null) {
			UserSession.getInstance().setLatitude(String.valueOf(location.getLatitude()));
			UserSession.getInstance().setLongitude(String.valueOf(location.getLongitude()));
		}
	}
}
