/*
 * Lets the user pick a location on a Baidu map while publishing a listing and returns the chosen
 * coordinates and address to the caller. onCreate reads the starting coordinates from the extras,
 * with fixed defaults when they are blank, sets up the map and posts message 1 with a 300ms delay.
 * A long press turns the touched pixel into a point, stores it as decimal-degree strings and
 * starts a reverse geocode. onGetAddrResult then redraws the overlays and the address popup. The
 * back key returns geolat, geolong and address with result -1, which is RESULT_OK.
 */
package com.jalnotia.activity.lingyang;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKPoiInfo;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.baidu.mapapi.Projection;
import com.jalnotia.R;
import com.jalnotia.activity.BaseMapActivity;
import com.jalnotia.utils.business.ActivityLauncher;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.utils.map.MarkerOverlay;
import com.jalnotia.view.lingyang.LingYangPopView;

/**
 * 
 * 领养发布时在地图上选择地点。
 * 
 */
public class LingYangPublishMapActivity extends BaseMapActivity implements
		View.OnTouchListener {
	MapView mapView;

	Bitmap markerIcon;
	Handler handler = new PublishMapHandler(this);
	private Vibrator vibrator;

	private Projection projection;
	private GestureDetector gestureDetector;
	/**
	 * Set false while a second finger is down, so that pinch gestures do not trigger the
	 * long-press pick.
	 */
	private boolean touchEnabled = true;

	/**
	 * Set in onDestroy so that a late reverse-geocode reply does not touch the map.
	 */
	private boolean destroyed;

	MKPoiInfo poiInfo;
	LingYangPopView popView;

	String latitude, longitude, address;
	MapController mapController;
	MyLocationOverlay locationOverlay;

	/** Decimal-degree strings to the map's micro-degree point. */
	static GeoPoint toGeoPoint(String lat, String lng) {
		// The multiply and cast truncate toward zero, so "31.5" becomes 31500000. A string that is
		// not a number makes Double.parseDouble throw NumberFormatException.
		return new GeoPoint((int) (Double.parseDouble(lat) * 1E6), (int) (Double.parseDouble(lng) * 1E6));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lingyang_publish_map);
		initMap();
		if (extras != null) {
			latitude = extras.getString("geolat");
			longitude = extras.getString("geolong");
			address = extras.getString("address");

			// When either coordinate key is missing, onCreate returns before the map views,
			// controller and handler message are set up.
			if (latitude == null || longitude == null) {
				return;
			}

			if (("").equals(latitude) || ("").equals(longitude)) {

				latitude = "39.914889";
				longitude = "116.403874";
			}

			// The activity itself is the gesture listener, and it receives long presses from map
			// touches through onTouch.
			gestureDetector = new GestureDetector(null, this);

			mapView = (MapView) findViewById(R.id.mapview);
			markerIcon = BitmapCache.getInstance().getRawBitmap(
					R.drawable.select_poi, this);

			vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			mapView.setBuiltInZoomControls(true); // 设置启用内置的缩放控件
			mapView.setDrawOverlayWhenZooming(true);

			locationOverlay = new MyLocationOverlay(this, mapView);

			mapController = mapView.getController();

			mapController.setZoom(15);

			mapView.setOnTouchListener(this);

			// Message 1 goes to PublishMapHandler after 300ms. onDestroy removes it if it has not
			// run yet.
			handler.sendEmptyMessageDelayed(1, 300);

		}
	}

	@Override
	public final void initViews() {
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;

		if (handler != null) {
			handler.removeMessages(1);

		}

	}

	@Override
	public void onGetAddrResult(MKAddrInfo result, int error) {

		if (result != null) {
			// Only address results of type 1 are used. All overlays are cleared and then the
			// location overlay and a new marker at the picked point are added again, with a new
			// popup.
			if (result.type == 1 && !destroyed) {
				address = result.strAddr;
				mapView.getOverlays().clear();

				if (popView.getVisibility() == View.VISIBLE) {
					popView.setVisibility(View.GONE);
				}

				poiInfo = new MKPoiInfo();
				poiInfo.pt = toGeoPoint(latitude, longitude);
				poiInfo.address = address;
				mapView.invalidate();
				mapView.getOverlays().add(locationOverlay);
				mapView.getOverlays().add(
						new MarkerOverlay(toGeoPoint(latitude, longitude),
								markerIcon));
				popView = new LingYangPopView(this);

				refreshPopView();
			}
		}

	}

	@Override
	public void onGetPoiDetailSearchResult(int type, int error) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Bundle bundle = new Bundle();
			bundle.putString("geolat", latitude);
			bundle.putString("geolong", longitude);
			bundle.putString("address", address);
			// -1 is RESULT_OK, so the caller always gets the current coordinates and address, even
			// if the user picked no new spot.
			ActivityLauncher.finishWithResult(this, -1, bundle);
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onLongPress(MotionEvent e) {
		if (e != null && touchEnabled) {
			vibrator.vibrate(200);
			// The projection is fetched once and kept for later long presses.
			if (projection == null) {
				projection = mapView.getProjection();
			}

			GeoPoint point = projection.fromPixels((int) e.getX(),
					(int) e.getY());
			// Converts micro-degrees back to decimal strings, so 31500000 becomes "31.5". These
			// strings become the result only after the geocode reply rebuilds the popup.
			latitude = point.getLatitudeE6() / 1e6 + "";
			longitude = point.getLongitudeE6() / 1e6 + "";

			search.reverseGeocode(point);

		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Masking the action lets a second finger's pointer-down be told apart from the first
		// finger's down. Every event is still passed to the gesture detector.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_POINTER_DOWN:

			touchEnabled = false;
			break;
		case MotionEvent.ACTION_DOWN:

			mapView.setBuiltInZoomControls(true);
			touchEnabled = true;
			break;
		default:
			break;
		}
		return gestureDetector.onTouchEvent(event);

	}

	/** 在初始位置显示标记和地址弹窗 */
	void showInitialLocation() {
		// Centers the map on the starting coordinates and shows the location overlay, the marker
		// and the address popup there.
		poiInfo = new MKPoiInfo();
		poiInfo.pt = toGeoPoint(latitude, longitude);
		poiInfo.address = address;
		mapController.setCenter(poiInfo.pt);
		mapView.invalidate();
		mapView.getOverlays().add(locationOverlay);
		mapView.getOverlays().add(
				new MarkerOverlay(toGeoPoint(latitude, longitude),
						markerIcon));
		popView = new LingYangPopView(this);
		refreshPopView();
	}

	final void refreshPopView() {
		popView.setData(poiInfo);
		// If the popup is already a child of the map, only its anchor point is updated; otherwise
		// it is added at poiInfo.pt.
		if (popView.getParent() != null && popView.getParent().equals(mapView)) {
			mapView.updateViewLayout(popView, new MapView.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
					poiInfo.pt, 81));
		} else {
			mapView.addView(popView, new MapView.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
					poiInfo.pt, 81));
		}
	}

}
