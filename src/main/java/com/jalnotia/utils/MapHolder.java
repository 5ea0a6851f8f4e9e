package com.jalnotia.utils;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;

/**
 * The one map engine of the app, started by the first screen that shows a map, and the key it
 * starts with. It also hears the engine's general events.
 */
public final class MapHolder implements MKGeneralListener {

	private static final String MAP_KEY = "YOUR_BAIDU_MAP_KEY";

	private static MapHolder instance;

	private BMapManager mapManager;

	public static synchronized MapHolder getInstance() {
		if (instance == null) {
			instance = new MapHolder();
		}
		return instance;
	}

	public static String getMapKey() {
		return MAP_KEY;
	}

	public BMapManager getMapManager() {
		return mapManager;
	}

	public void setMapManager(final BMapManager manager) {
		mapManager = manager;
	}

	@Override
	public void onGetNetworkState(final int error) {
		android.util.Log.w("MapHolder", "map network error " + error);
	}

	@Override
	public void onGetPermissionState(final int error) {
		android.util.Log.w("MapHolder", "map key refused " + error);
	}
}
