/*
 * Base for Baidu map screens. onCreate hides the title bar and keeps the launch extras, taking
 * them from saved state after a restart. initMap, which the subclass calls, brings up the shared
 * map manager, a search and a location listener. Location updates turn on in onResume and off in
 * onPause only once that listener exists. showLoading and hideLoading share one dialog through a
 * counter, and the search and gesture callbacks are empty defaults for subclasses to override.
 */
package com.jalnotia.activity;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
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
import com.baidu.mapapi.MapActivity;
import com.jalnotia.utils.map.MapManager;
import com.jalnotia.view.LoadingDialog;

/**
 * 地图页面基类：初始化地图管理器和检索，定位，加载框，以及检索和手势回调的空实现。
 */
public abstract class BaseMapActivity extends MapActivity implements MKSearchListener,
		GestureDetector.OnGestureListener, View.OnClickListener {

	/**
	 * Launch arguments; after a restart they come back from the bundle that onSaveInstanceState
	 * filled with them.
	 */
	protected Bundle extras;
	protected MKSearch search;
	LocationData mapHelper;
	LoadingDialog loadingDialog;
	/**
	 * Number of showLoading calls not yet matched by hideLoading; the dialog stays up while it is
	 * above zero.
	 */
	int loadingCount;
	private LocationListener locationListener;

	/** 定位后（或地图就绪后）初始化视图 */
	public abstract void initViews();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before any content is set, which is why it comes
		// straight after super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		extras = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;
	}

	/** 初始化地图管理器、检索和定位 */
	protected final void initMap() {
		// The manager is shared through the singleton: the first screen without one creates and
		// initialises it, and the rest reuse it.
		if (MapManager.getInstance().getMapManager() == null) {
			MapManager.getInstance().setMapManager(new BMapManager(this));
			MapManager.getInstance().getMapManager().init(MapManager.getKey(), MapManager.getInstance());
		}
		BMapManager manager = MapManager.getInstance().getMapManager();
		manager.start();
		initMapActivity(manager);
		mapHelper = new LocationData();
		search = new MKSearch();
		search.init(manager, this);
		// The listener is created last; its presence is what turns on location handling in
		// onResume and onPause.
		locationListener = new MapLocationListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// locationListener stays null until initMap runs, so a screen that never calls initMap
		// skips location updates entirely.
		if (locationListener != null) {
			MapManager.getInstance().getMapManager().getLocationManager().requestLocationUpdates(locationListener);
			MapManager.getInstance().getMapManager().start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (locationListener != null) {
			MapManager.getInstance().getMapManager().getLocationManager().removeUpdates(locationListener);
			MapManager.getInstance().getMapManager().stop();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Copying the extras into the outgoing state is what lets onCreate recover them when the
		// screen is recreated.
		if (extras != null) {
			outState.putAll(extras);
		}
		super.onSaveInstanceState(outState);
	}

	public final void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	protected final void showLoading() {
		// Example: two requests call showLoading, so the count is 2; the first hideLoading leaves
		// 1 and the dialog stays, and the second reaches 0 and dismisses it.
		loadingCount++;
		// Only the outermost call creates and shows the dialog; nested calls just raise the count.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.show();
			loadingDialog.setOnCancelListener(new MapCancelListener(this));
		}
	}

	protected final void hideLoading() {
		if (--loadingCount <= 0) {
			// Clamped at zero so an unmatched hideLoading cannot push the count negative and throw
			// off later pairs.
			loadingCount = 0;
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			// Dropping the reference makes the next showLoading build and show a fresh dialog.
			loadingDialog = null;
		}
	}

	@Override
	public void onGetAddrResult(MKAddrInfo result, int error) {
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

	@Override
	public boolean onDown(MotionEvent e) {
		// The gesture callbacks return false, so every event is reported as not handled.
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}
}
