package com.jalnotia.activity;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiInfo;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.jalnotia.R;
import com.jalnotia.menu.MenuFragment;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.jalnotia.utils.map.MapManager;
import com.jalnotia.utils.map.ShareData;

/**
 * 带侧滑菜单的抽象基类，继承SlidingFragmentActivity；
 * 使用百度地图SDK定位并反向地理编码，
 * 通过onCityFound/onBusinessFound/onAddressFound通知搜索得到的地址信息；
 * 
 */
public abstract class BaseSlideLocationFragmentActivity extends SlidingFragmentActivity {

	protected MKSearch searchManager;
	protected ShareData locationData;
	MenuFragment menuFragment;
	protected SlidingMenu slidingMenu;
	private LocationListener locationListener = null;

	/**
	 * Receives reverse-geocoding results from MKSearch. Only address results are handled; the
	 * other search callbacks are left empty.
	 */
	public final class GeoSearchListener implements MKSearchListener {

		@Override
		public final void onGetAddrResult(MKAddrInfo result, int error) {
			// A null result reports nothing, so none of the three callbacks fire.
			if (result != null) {
				// Address and business are passed on only when result.type is 1. The business
				// string is comma separated, and only its first entry is reported.
				if (result.type == 1) {
					onAddressFound(result.strAddr);
					if (result.strBusiness != null) {
						String[] bizs = result.strBusiness.split(",");
						if (bizs != null && bizs.length > 0) {
							onBusinessFound(bizs[0]);
						}
					}
				}
				// The city comes from the first POI only, because the loop returns after one item.
				// With no POIs the city is an empty string, so every non-null result calls
				// onCityFound exactly once.
				if (result.poiList != null) {
					for (MKPoiInfo poi : result.poiList) {
						onCityFound(poi.city);
						return;
					}
				}
				onCityFound("");
			}
		}

		@Override
		public final void onGetBusDetailResult(MKBusLineResult result, int iError) {

		}

		@Override
		public final void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {

		}

		@Override
		public final void onGetPoiDetailSearchResult(int type, int error) {

		}

		@Override
		public final void onGetPoiResult(MKPoiResult res, int type, int error) {

		}

		@Override
		public final void onGetRGCShareUrlResult(String str, int error) {

		}

		@Override
		public final void onGetSuggestionResult(MKSuggestionResult res, int error) {

		}

		@Override
		public final void onGetTransitRouteResult(MKTransitRouteResult res, int error) {

		}

		@Override
		public final void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {

		}

	}

	/**
	 * The city may be an empty string when the result holds no POI.
	 */
	public abstract void onCityFound(String city);

	public abstract void onBusinessFound(String biz);

	public abstract void onAddressFound(String addr);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The behind view must exist before MenuFragment is placed into R.id.menu_frame.
		// commitAllowingStateLoss lets the commit run even after state was saved.
		setBehindContentView(getLayoutInflater().inflate(R.layout.menu_frame, null));

		FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
		menuFragment = new MenuFragment();
		t.replace(R.id.menu_frame, menuFragment);
		t.commitAllowingStateLoss();

		slidingMenu = getSlidingMenu();
		slidingMenu.setOnOpenListener(new MenuOpenListener(this));

		// customize the SlidingMenu
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setShadowDrawable(R.drawable.shadow);

		// set the behind view
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.setTouchModeAbove(1);

		// BMapManager is created and initialised once through the MapManager singleton; later
		// activities reuse it.
		if (MapManager.getInstance().getMapManager() == null) {
			MapManager.getInstance().setMapManager(new BMapManager(this));
			MapManager.getInstance().getMapManager()
					.init(MapManager.getKey(), MapManager.getInstance());
		}
		searchManager = new MKSearch();

		locationData = new ShareData();

		LocationManager lManager = null;

		// A SecurityException leaves locationListener null, and then onPause and onResume skip all
		// location work.
		try {
			lManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			lManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			MapManager.getInstance().getMapManager().start();
			searchManager.init(MapManager.getInstance().getMapManager(), new GeoSearchListener());
			locationListener = new LocationUpdateListener(this);
		} catch (SecurityException e) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// While paused, updates are removed and the map manager is stopped, so no location is
		// tracked in the background.
		if (locationListener != null) {
			MapManager.getInstance().getMapManager().getLocationManager()
					.removeUpdates(locationListener);
			MapManager.getInstance().getMapManager().stop();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts the updates that onPause removed.
		if (locationListener != null) {
			MapManager.getInstance().getMapManager().getLocationManager()
					.requestLocationUpdates(locationListener);
			MapManager.getInstance().getMapManager().start();
		}
	}
}
