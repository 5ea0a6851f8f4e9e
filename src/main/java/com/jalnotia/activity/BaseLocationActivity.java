/*
 * Screens that need the user's position. onCreate makes sure the shared Baidu map manager exists
 * and binds a search to it, and onResume and onPause start and stop location updates. The first
 * fix is stored in the user session and reverse-geocoded. The geocode result reaches
 * onLocationReceived as the first POI's city, or as the plain address when there are no POIs. The
 * located flag lets only one fix through until refreshLocation clears it, and the remaining search
 * callbacks do nothing.
 */
package com.jalnotia.activity;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.map.MapManager;
import com.jalnotia.utils.session.UserSession;

/**
 * 需要定位的页面基类：定位成功后反查地址，交给 onLocationReceived。
 */
public abstract class BaseLocationActivity extends BaseActivity implements MKSearchListener, LocationListener {

	/**
	 * Bound to the shared map manager in onCreate; its reverse-geocode answers arrive in
	 * onGetAddrResult.
	 */
	protected MKSearch searchManager;
	/**
	 * Set by the first accepted fix, so later updates are ignored until refreshLocation resets it.
	 */
	private boolean located;

	/** 定位并反查出地址（或城市）后回调 */
	public abstract void onLocationReceived(String address);

	@Override
	protected void onMsgResponse(ServiceMap relevantMsg, Data data) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The map manager lives in a process-wide singleton; only the first screen that finds it
		// missing creates it and initialises it with the map key, and later screens reuse it.
		if (MapManager.getInstance().getMapManager() == null) {
			MapManager.getInstance().setMapManager(new BMapManager(this));
			MapManager.getInstance().getMapManager().init(MapManager.getKey(), MapManager.getInstance());
		}
		searchManager = new MKSearch();
		// init needs the manager from the block above, so it must come after the creation step.
		searchManager.init(MapManager.getInstance().getMapManager(), this);
		((LocationManager) getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Updates are requested on every resume and removed on every pause, so a hidden screen
		// receives no positions.
		MapManager.getInstance().getMapManager().getLocationManager().requestLocationUpdates(this);
		MapManager.getInstance().getMapManager().start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MapManager.getInstance().getMapManager().getLocationManager().removeUpdates(this);
		MapManager.getInstance().getMapManager().stop();
	}

	/** 重新定位：清掉已定位的标记，再要一次位置 */
	public void refreshLocation() {
		located = false;
		// Clearing the flag before asking again lets the next fix pass the guard in
		// onLocationChanged.
		MapManager.getInstance().getMapManager().getLocationManager().requestLocationUpdates(this);
	}

	@Override
	public void onLocationChanged(Location location) {
		// Null fixes are skipped, and once one fix has been accepted any further ones are dropped.
		if (location == null || located) {
			return;
		}
		located = true;
		String lat = String.valueOf(location.getLatitude());
		String lng = String.valueOf(location.getLongitude());
		UserSession.getInstance().setLatitude(lat);
		UserSession.getInstance().setLongitude(lng);
		// GeoPoint takes microdegrees as ints, so a latitude of 39.915 becomes 39915000.
		searchManager.reverseGeocode(new GeoPoint((int) (location.getLatitude() * 1E6),
				(int) (location.getLongitude() * 1E6)));
	}

	@Override
	public void onGetAddrResult(MKAddrInfo result, int error) {
		if (result != null) {
			// With a non-empty POI list only the first entry's city is passed on; otherwise the
			// address string is used. A null result produces no callback at all.
			onLocationReceived(result.poiList != null && result.poiList.size() > 0
					? result.poiList.get(0).city : result.strAddr);
		}
	}

	@Override
	public void onGetBusDetailResult(MKBusLineResult result, int iError) {
	}

	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
	}

	@Override
	public void onGetPoiDetailSearchResult(int type, int error) {
	}

	@Override
	public void onGetPoiResult(MKPoiResult res, int type, int error) {
	}

	@Override
	public void onGetRGCShareUrlResult(String url, int error) {
	}

	@Override
	public void onGetSuggestionResult(MKSuggestionResult res, int error) {
	}

	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
	}

	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
	}
}
