/*
 * Lazily created singleton that owns one BMapManager, initialized with the stored key and with
 * this object as its general listener. The key can be read statically, and the manager and a
 * MapStateListener can be replaced through the setters.
 */
package com.jalnotia.utils.map;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.jalnotia.JalnoTiaApp;

public final class MapManager implements MKGeneralListener {

	private static MapManager instance = null;
	private static String key = "YOUR_BAIDU_MAP_KEY";// 百度Key
	/** 管理类 */
	private BMapManager mapManager = null;
	private MapStateListener listener = null;// 监听器

	private MapManager() {
		mapManager = new BMapManager(JalnoTiaApp.getAppContext());
		// Because init receives this, the two callbacks below are delivered to this singleton.
		mapManager.init(key, this);
	}

	public static MapManager getInstance() {
		if (instance == null) {
			instance = new MapManager();
		}
		return instance;
	}

	public static String getKey() {
		return key;
	}

	/**
	 * The replacement manager is stored as given; init is not called on it here.
	 */
	public void setMapManager(BMapManager mapManager) {
		this.mapManager = mapManager;
	}

	public void setListener(MapStateListener listener) {
		this.listener = listener;
	}

	public BMapManager getMapManager() {
		return mapManager;
	}

	@Override
	public void onGetNetworkState(int iError) {
		if (listener != null) {
			// 网络状态不向监听器转发
		}
	}

	@Override
	public void onGetPermissionState(int iError) {
		if (listener != null) {
			// 授权状态不向监听器转发
		}
	}
}
