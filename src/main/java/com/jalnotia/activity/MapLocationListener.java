/*
 * Location callback that copies the map helper's stored latitude and longitude into UserSession
 * and rebuilds the views.
 */
package com.jalnotia.activity;

import android.location.Location;

import com.baidu.mapapi.LocationListener;
import com.jalnotia.utils.session.UserSession;

/**
 * 监听地址位置改变回调监听
 *
 */
final class MapLocationListener implements LocationListener {
	final BaseMapActivity activity;

	MapLocationListener(BaseMapActivity activity) {
		this.activity = activity;
	}

	/**
	 * 位置改变回调
	 */
	public final void onLocationChanged(Location location) {
		// The passed Location is only null-checked; nothing happens if either stored coordinate
		// equals the empty string.
		if ((location != null) && (!"".equals(activity.mapHelper.location.latitude)) && (!"".equals(activity.mapHelper.location.longitude))) {
			UserSession.getInstance().setLatitude(activity.mapHelper.location.latitude);
			UserSession.getInstance().setLongitude(activity.mapHelper.location.longitude);
			activity.initViews();
		}
	}
}
