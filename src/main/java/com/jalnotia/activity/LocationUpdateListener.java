/*
 * Location callback that BaseSlideLocationFragmentActivity registers in onResume. Each non-null
 * fix is stored as strings in the activity's locationData and copied into UserSession. It is then
 * turned into a GeoPoint for reverse geocoding, whose answer reaches GeoSearchListener.
 */
package com.jalnotia.activity;

import android.location.Location;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.jalnotia.utils.session.UserSession;

final class LocationUpdateListener implements LocationListener {

	final BaseSlideLocationFragmentActivity activity;

	LocationUpdateListener(BaseSlideLocationFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLocationChanged(Location location) {
		if (location != null) {
			activity.locationData.location.latitude = String.valueOf(location.getLatitude());
			activity.locationData.location.longitude = String.valueOf(location.getLongitude());
			activity.locationData.location.accuracy = String.valueOf(location.getAccuracy());
			if ((!"".equals(activity.locationData.location.latitude)) && (!"".equals(activity.locationData.location.longitude))) {
				UserSession.getInstance().setLatitude(activity.locationData.location.latitude);
				UserSession.getInstance().setLongitude(activity.locationData.location.longitude);
				if ("".equals(UserSession.getInstance().getCachedLatitude())
						&& "".equals(UserSession.getInstance().getCachedLongitude())) {
					UserSession.getInstance().setLatitude(activity.locationData.location.latitude);
					UserSession.getInstance().setLongitude(activity.locationData.location.longitude);
				}
				// GeoPoint takes microdegrees, so the degrees are scaled by 1E6 and cast, e.g.
				// latitude 39.915123 becomes 39915123; the cast drops any remaining fraction.
				GeoPoint p =
						new GeoPoint((int) (Double.parseDouble(activity.locationData.location.latitude) * 1E6),
								(int) (Double.parseDouble(activity.locationData.location.longitude) * 1E6));
				activity.searchManager.reverseGeocode(p);
			}
		}
	}
}
