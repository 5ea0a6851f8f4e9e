/*
 * Shows one store on a Baidu map and finds routes to or from it. onCreate reads the store's
 * coordinates, address, city, distance and name from the extras. Only when all four location
 * strings are present does it set up the map at zoom 15, wire the navigation panel, create the
 * location overlay and post a delayed message 1 to refreshHandler. showStorePoi fills poiInfo from
 * those fields and places the marker and popup; parseNode and the searches later read poiInfo's
 * address, point and city, so poiInfo must be set before searchRoute runs. A travel-mode button
 * runs searchRoute, and the matching asynchronous route callback replaces every overlay with the
 * location overlay plus the first route found.
 */
package com.jalnotia.activity.service;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPlanNode;
import com.baidu.mapapi.MKPoiInfo;
import com.baidu.mapapi.MKRoute;
import com.baidu.mapapi.MKTransitRoutePlan;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.baidu.mapapi.RouteOverlay;
import com.baidu.mapapi.TransitOverlay;
import com.jalnotia.R;
import com.jalnotia.activity.BaseMapActivity;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.utils.map.MarkerOverlay;
import com.jalnotia.view.service.PopView;

public class ServiceDetailMapActivity extends BaseMapActivity {
	private TextView			typeChoiceView;
	private View					naviPanel;
	private EditText			startInput, endInput;
	private View					swapButton, drivingButton, busButton, walkButton;
	private TextView			titleView;
	private boolean				panelShown;

	/**
	 * geolat and geolong are decimal-degree strings; toGeoPoint parses them, so a non-numeric
	 * value throws NumberFormatException there.
	 */
	String	geolat, geolong, address, city;
	int distance;
	private String	storeName;
	MapView					mapView;
	MapController			mapController;

	public MKTransitRoutePlan transitPlan;
	public MKRoute route;

	private final int initialCode = 0;
	private final int initialFlag = 0;
	private final int initialLimit = 0;
	private int travelMode = 0; // 0-驾车 1-公交 2-步行
	/**
	 * searchRoute sets both nodes on every search; either one is null when its text could not be
	 * resolved.
	 */
	private MKPlanNode	startNode = null, endNode = null;
	/**
	 * The handler is built with this activity when the activity is constructed; onDestroy removes
	 * any pending message 1 and drops the reference.
	 */
	Handler				refreshHandler = new ServiceDetailMapHandler(this);

	// 在地图上标出商家位置并弹出信息框
	static void showStorePoi(ServiceDetailMapActivity activity) {
		// poiInfo is replaced on each call, so parseNode and searchRoute always see the latest
		// store data.
		activity.poiInfo = new MKPoiInfo();
		activity.poiInfo.pt = toGeoPoint(activity.geolat, activity.geolong);
		activity.poiInfo.address = activity.address;
		// Example: 850 gives "距您 850m", while 2500 becomes 2500 / 1000.0F = 2.5 and gives "距您
		// 2.5km"; the float divisor keeps the fraction. Zero or a negative distance leaves the
		// name empty.
		if (activity.distance > 0) {
			if (activity.distance < 1000) {
				activity.poiInfo.name = "距您 " + activity.distance + "m";
			} else {
				activity.poiInfo.name = "距您 " + activity.distance / 1000.0F + "km";
			}
		} else {
			activity.poiInfo.name = "";
		}
		activity.poiInfo.city = activity.city;
		activity.mapController.setCenter(activity.poiInfo.pt);
		activity.mapView.invalidate();
		// Overlays are appended to the map's existing list; nothing is cleared here.
		activity.mapView.getOverlays().add(activity.locationOverlay);
		activity.mapView.getOverlays().add(
				new MarkerOverlay(toGeoPoint(activity.geolat, activity.geolong), activity.markerIcon));
		activity.popView = new PopView(activity, new ServiceDetailMapListener(activity));
		activity.popView.setData(activity.poiInfo);
		// 81 is Gravity.BOTTOM | CENTER_HORIZONTAL, so the bubble sits
		// above the point.
		if (activity.popView.getParent() != null && activity.popView.getParent().equals(activity.mapView)) {
			activity.mapView.updateViewLayout(activity.popView,
					new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, activity.poiInfo.pt, 81));
		} else {
			activity.mapView.addView(activity.popView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, activity.poiInfo.pt, 81));
		}
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	/**
	 * Turns one field's text into a route node. The exact "my location" string gives a node with
	 * the current GPS point, the exact store address gives the store point, and any other text of
	 * two or more characters gives a name-only node for the search to resolve. Null or shorter
	 * text returns null, and so does "my location" with no fix yet, after a toast.
	 */
	private MKPlanNode parseNode(String addr) {
		MKPlanNode node = new MKPlanNode();
		int type = -1;
		if (addr != null && addr.length() >= 2) {
			// The comparisons use exact string equality, so a store address with a single edited
			// character is treated as free text (type -1).
			if (addr.equals(getString(R.string.service_detail_map_loc))) type = 0;
			else if (addr.equals(poiInfo.address)) type = 2;
		} else
			type = -2;
		switch (type) {
			case 0: {
				// my location
				GeoPoint pt = locationOverlay.getMyLocation();
				if (pt == null) {
					showToast(getString(R.string.map_error_mylocal));
					node = null;
				} else {
					node.name = getString(R.string.service_detail_map_loc);
					node.pt = pt;
				}
				break;
			}
			case 2: {
				// use poi point
				node.name = poiInfo.address;
				node.pt = poiInfo.pt;
				break;
			}
			case -1: {
				// assume that input is a user defined stop
				node.name = addr;
				break;
			}
			default:
				node = null;
				break;
		}
		return node;
	}

	private void searchRoute() {
		// Both fields are trimmed before checking. Blank text shows the no-address toast, and a
		// single character shows the no-result toast.
		String startAddr = startInput.getText().toString().trim();
		String endAddr = endInput.getText().toString().trim();

		if (startAddr == null || startAddr.length() <= 0 || endAddr == null || endAddr.length() <= 0) {
			showToast(getString(R.string.map_error_no_addrs));
			return;
		}

		if (startAddr.length() < 2 || endAddr.length() < 2) {
			showToast(getString(R.string.map_error_no_result));
			return;
		}
		// Hide panel
		hidePanel();

		startNode = parseNode(startAddr);
		endNode = parseNode(endAddr);

		// A null node stops here before showLoading, so no loading indicator is left on screen;
		// only the missing-location case has already shown a toast.
		if (null == startNode || null == endNode) return;

		// Each route callback starts with hideLoading, which closes this indicator whatever the
		// result.
		showLoading();

		if (travelMode == 0) {
			search.drivingSearch(poiInfo.city, startNode, poiInfo.city, endNode);
		} else if (travelMode == 1) {
			// The transit search takes a single city, while the driving and walking searches take
			// a city for each end; all of them use the store's city.
			search.transitSearch(poiInfo.city, startNode, endNode);
		} else if (travelMode == 2) {
			search.walkingSearch(poiInfo.city, startNode, poiInfo.city, endNode);
		}
	}

	final void showPanel() {
		panelShown = true;
		naviPanel.setVisibility(View.VISIBLE);
	}

	private void hidePanel() {
		panelShown = false;
		naviPanel.setVisibility(View.GONE);
	}

	/**
	 * Reads the route field that the driving and walking callbacks have just set. Clearing the
	 * overlays also removes the store marker, so only the location overlay and the route remain.
	 */
	private void showRouteOverlay() {
		popView.setVisibility(View.GONE);

		RouteOverlay routeOverlay = new RouteOverlay(this, mapView);
		// 此处仅展示一个方案作为示例
		routeOverlay.setData(route);
		// 清除其他图层
		mapView.getOverlays().clear();
		// 添加定位图层
		mapView.getOverlays().add(locationOverlay);
		// 添加路线图层
		mapView.getOverlays().add(routeOverlay);
		mapView.invalidate();
		mapController.animateTo(route.getStart());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_detail_map);
		if (extras != null) {
			geolat = extras.getString("geolat");
			geolong = extras.getString("geolong");
			address = extras.getString("address");
			distance = extras.getInt("distance");
			storeName = extras.getString("storeName");
			city = extras.getString("city");

			if (geolat != null && geolong != null && address != null && city != null) {
				initMap();

				typeChoiceView = (TextView) findViewById(R.id.tv_type_choice);
				naviPanel = findViewById(R.id.rl_daohang);
				mapView = (MapView) findViewById(R.id.mapview);
				swapButton = findViewById(R.id.iv_change);
				startInput = (EditText) findViewById(R.id.et_start);
				endInput = (EditText) findViewById(R.id.et_end);
				drivingButton = findViewById(R.id.ib_driving);
				busButton = findViewById(R.id.ib_bus);
				walkButton = findViewById(R.id.ib_walk);
				titleView = (TextView) findViewById(R.id.tv_title1);

				markerIcon = BitmapCache.getInstance().getRawBitmap(R.drawable.select_poi, this);
				
				endInput.setText(address);

				typeChoiceView.setOnClickListener(this);
				naviPanel.setOnClickListener(this);
				swapButton.setOnClickListener(this);
				drivingButton.setOnClickListener(this);
				busButton.setOnClickListener(this);
				walkButton.setOnClickListener(this);
				titleView.setText(storeName);

				mapView.setBuiltInZoomControls(false);
				mapView.setDrawOverlayWhenZooming(true);

				mapController = mapView.getController();
				mapController.setZoom(15);

				mapView.setBuiltInZoomControls(true);
				mapView.setDrawOverlayWhenZooming(true);

				locationOverlay = new MyLocationOverlay(this, mapView);

				mapController = mapView.getController();

				refreshHandler.sendEmptyMessageDelayed(1, 300);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Removing message 1 first means no queued message reaches the handler after the activity
		// is destroyed.
		if (refreshHandler != null) {
			refreshHandler.removeMessages(1);
			refreshHandler = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// While the panel is open, Back only closes it and is not passed to super, so the screen
		// stays open.
		if (keyCode == KeyEvent.KEYCODE_BACK && panelShown) {
			hidePanel();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
		hideLoading();
		// A null result, error 4 and any other nonzero error all show the same toast; only error 0
		// draws a route.
		if (res == null) {
			showToast(getString(R.string.map_error_no_result));
			return;
		}
		if (error == 4) {
			showToast(getString(R.string.map_error_no_result));
			return;
		}
		if (error != 0) {
			showToast(getString(R.string.map_error_no_result));
			return;
		}
		// Only the first route of the first plan is drawn.
		route = res.getPlan(0).getRoute(0);
		showRouteOverlay();
	}

	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
		hideLoading();
		// The transit path does not go through showRouteOverlay, so it hides the popup itself,
		// before any of the error checks.
		popView.setVisibility(View.GONE);
		if (res == null) {
			showToast(getString(R.string.map_error_no_result));
			return;
		}
		if (error == 4) {
			showToast(getString(R.string.map_error_no_result));
			return;
		}
		if (error != 0) {
			showToast(getString(R.string.map_error_no_result));
			return;
		}
		// Only the first transit plan is stored and drawn.
		transitPlan = res.getPlan(0);
		// 展示第一条公交路线
		TransitOverlay overlay = new TransitOverlay(this, mapView);
		overlay.setData(transitPlan);
		// 清除其他图层
		mapView.getOverlays().clear();
		// 添加定位图层
		mapView.getOverlays().add(locationOverlay);
		// 添加路线图层
		mapView.getOverlays().add(overlay);
		mapView.invalidate();
		mapController.animateTo(transitPlan.getStart());
	}

	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
		hideLoading();
		if (res == null) {
			showToast(getString(R.string.map_error_no_result));
			return;
		}
		if (error == 4) {
			showToast(getString(R.string.map_error_no_result));
			return;
		}
		if (error != 0) {
			showToast(getString(R.string.map_error_no_result));
			return;
		}
		route = res.getPlan(0).getRoute(0);
		showRouteOverlay();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_type_choice:
				showPanel();
				break;
			case R.id.rl_daohang:
				hidePanel();
				break;
			case R.id.iv_change: {
				// The raw, untrimmed texts are swapped; trimming happens later, in searchRoute.
				String txt = startInput.getText().toString();
				startInput.setText(endInput.getText().toString());
				endInput.setText(txt);
				break;
			}
			case R.id.ib_driving:
				travelMode = 0;
				searchRoute();
				break;
			case R.id.ib_bus:
				travelMode = 1;
				searchRoute();
				break;
			case R.id.ib_walk:
				travelMode = 2;
				searchRoute();
				break;
		}
	}
	
	/**
	 * These fields are package-private so that showStorePoi and the listener classes can reach
	 * them.
	 */
	PopView	popView;
	MKPoiInfo poiInfo;
	MyLocationOverlay locationOverlay;

	/** Decimal-degree strings to the map's micro-degree point. */
	static GeoPoint toGeoPoint(String lat, String lng) {
		// Example: "116.397128" × 1E6 = 116397128. The int cast drops any fraction that remains,
		// and a null or non-numeric string throws.
		return new GeoPoint((int) (Double.parseDouble(lat) * 1E6), (int) (Double.parseDouble(lng) * 1E6));
	}
	Bitmap markerIcon = null;
	
	@Override
	public void onGetPoiDetailSearchResult(int type, int error) {
		
	}

	@Override
	public final void initViews() {
		
	}
}
