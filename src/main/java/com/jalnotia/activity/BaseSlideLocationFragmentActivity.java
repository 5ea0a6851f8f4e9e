/*
 * Abstract sliding-menu activity that also tracks location. onCreate puts a MenuFragment behind
 * the content, creates the shared BMapManager once, and wires an MKSearch to GeoSearchListener
 * along with a LocationUpdateListener. onResume and onPause start and stop location updates, each
 * fix is reverse-geocoded, and GeoSearchListener passes the address, first business area and city
 * to the abstract onAddressFound, onBusinessFound and onCityFound. The class also carries request,
 * progress and navigation helpers: requests are tagged with the class name so onDestroy can cancel
 * them, and a counter lets one loading dialog serve overlapping requests.
 */
package com.jalnotia.activity;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

import com.android.volley.toolbox.q;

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
import com.jalnotia.browser.WebActivity;
import com.jalnotia.menu.MenuFragment;
import com.jalnotia.params.AbsParam;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ActivityLauncher;
import com.jalnotia.utils.business.NavigationHelper;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.NetworkManager;
import com.jalnotia.view.LoadingDialog;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.jalnotia.utils.map.MapManager;

/**
 * 带侧滑菜单的抽象基类，继承SlidingFragmentActivity；
 * 使用百度地图SDK定位并反向地理编码，
 * 通过onCityFound/onBusinessFound/onAddressFound通知搜索得到的地址信息；
 * 
 */
public abstract class BaseSlideLocationFragmentActivity extends SlidingFragmentActivity implements
		View.OnClickListener {

	public String tag;
	protected Bundle myBundle;
	LoadingDialog progressDialog;
	/**
	 * Number of showProgressBar calls not yet matched by closeProgress; the dialog stays up while
	 * this is above 0.
	 */
	int progressClient = 0;

	protected MKSearch searchManager;
	LocationData locationData;
	MenuFragment menuFragment;
	protected SlidingMenu slidingMenu;
	/**
	 * Stays null if setup in onCreate throws SecurityException, which makes onResume and onPause
	 * skip location updates.
	 */
	private LocationListener locationListener = null;

	/**
	 * Only the address result is acted on; every other search callback is left empty.
	 */
	public final class GeoSearchListener implements MKSearchListener {

		@Override
		public final void onGetAddrResult(MKAddrInfo result, int error) {
			// A null result reports nothing. Address and business area are reported only for type
			// 1, while a city (possibly empty) is reported for any non-null result.
			if (result != null) {
				if (result.type == 1) {
					onAddressFound(result.strAddr);
					if (result.strBusiness != null) {
						// strBusiness is comma separated and only its first entry is reported,
						// e.g. "A,B" gives "A".
						String[] bizs = result.strBusiness.split(",");
						if (bizs != null && bizs.length > 0) {
							onBusinessFound(bizs[0]);
						}
					}
				}
				if (result.poiList != null) {
					// The return inside the loop means only the first POI's city is reported. A
					// null or empty list falls through to an empty city.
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
		public final void onGetRGCShareUrlResult(String url, int error) {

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

	public abstract void onCityFound(String city);

	public abstract void onBusinessFound(String biz);

	public abstract void onAddressFound(String addr);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tag = getClass().getSimpleName();
		// Extras come from the launching intent on first creation and from saved state afterwards;
		// onSaveInstanceState writes them back so they survive recreation.
		myBundle = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;

		setBehindContentView(getLayoutInflater().inflate(R.layout.menu_frame, null));

		FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
		menuFragment = new MenuFragment();
		t.replace(R.id.menu_frame, menuFragment);
		// commitAllowingStateLoss lets the menu attach even if the activity's state was already
		// saved.
		t.commitAllowingStateLoss();

		slidingMenu = getSlidingMenu();
		// Every time the menu opens, MenuOpenListener makes the menu fragment show its progress
		// bar.
		slidingMenu.setOnOpenListener(new MenuOpenListener(this));

		// customize the SlidingMenu
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setShadowDrawable(R.drawable.shadow);

		// set the behind view
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.setTouchModeAbove(1);

		// The BMapManager lives in the MapManager singleton and is created and initialised only
		// while the singleton holds none; later screens reuse it.
		if (MapManager.getInstance().getMapManager() == null) {
			MapManager.getInstance().setMapManager(new BMapManager(this));
			MapManager.getInstance().getMapManager()
					.init(MapManager.getKey(), MapManager.getInstance());
		}
		searchManager = new MKSearch();

		locationData = new LocationData();

		LocationManager lManager = null;

		// If any step here throws SecurityException, locationListener stays null and the screen
		// runs without location updates.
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
		// Updates are removed and the map manager stopped on pause, then both restarted in
		// onResume, so location work runs only while the screen is in front.
		if (locationListener != null) {
			MapManager.getInstance().getMapManager().getLocationManager()
					.removeUpdates(locationListener);
			MapManager.getInstance().getMapManager().stop();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (locationListener != null) {
			MapManager.getInstance().getMapManager().getLocationManager()
					.requestLocationUpdates(locationListener);
			MapManager.getInstance().getMapManager().start();
		}
	}

	/** 服务器返回的结果 */
	protected abstract void onMsgResponse(ServiceMap relevantMsg, Data data);

	/** 请求失败 */
	protected void onErrorResponse(ServiceMap serviceMap) {
		// Balances the showProgressBar made when the request was sent.
		closeProgress();
	}

	/** 登录已失效：提示后清除登录信息 */
	final void loginTimeOut() {
		// The confirm action of this two-button dialog is handled by SlideLogOutListener.
		NavigationHelper.showTwoButtonDialog(getString(R.string.local_login_content), getString(R.string.sure),
				new SlideLogOutListener(this), this);
	}

	/**
	 * 发送请求，参数同 BaseActivity.startStringRequest：未传入或第一个值大于 0 时显示加载框。
	 */
	public void startStringRequest(ServiceMap serviceMap, AbsParam params, int... isShowAndType) {
		q request = new q("http://api.petsite.example/" + serviceMap.getSuffix(), params,
				new SlideResponseListener(this, serviceMap), new SlideErrorListener(this, serviceMap));
		if (isShowAndType == null || isShowAndType.length == 0 || isShowAndType[0] > 0) {
			showProgressBar();
		}
		// The tag is the class's simple name, so onDestroy's cancelRequests(tag) reaches every
		// request this screen queued.
		request.setTag(tag);
		NetworkManager.getInstance().getRequestQueue().add(request);
	}

	/**
	 * Overlapping requests share one dialog: two calls show it once, and it closes only after two
	 * closeProgress calls.
	 */
	protected void showProgressBar() {
		progressClient++;
		if (progressDialog != null) {
			return;
		}
		progressDialog = new LoadingDialog(this);
		progressDialog.show();
	}

	public void closeProgress() {
		// The count is clamped at 0, so an extra closeProgress cannot leave it negative and stop a
		// later dialog from closing.
		if (--progressClient <= 0) {
			progressClient = 0;
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			progressDialog = null;
		}
	}

	/** 打开或关闭侧滑菜单 */
	public void toggleMenu() {
		toggle();
	}

	public void qStartActivity(Class<?> activityClass, Bundle extras) {
		ActivityLauncher.startActivity(this, activityClass, extras);
	}

	public void qBackToActivity(Class<?> activityClass, Bundle extras) {
		ActivityLauncher.backToActivity(this, activityClass, extras);
	}

	public void qOpenWebView(String url) {
		Bundle extras = new Bundle();
		extras.putString("url", url);
		// The page address goes to WebActivity under the "url" extra.
		qStartActivity(WebActivity.class, extras);
	}

	public void toMyLogin(Bundle bundle, Class<? extends Activity> cls, boolean isNewTask) {
		NavigationHelper.showLoginDialog(bundle, cls, isNewTask, this);
	}

	public void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Copies the startup extras into the saved state before the superclass saves, so onCreate
		// can restore myBundle from it.
		if (myBundle != null) {
			outState.putAll(myBundle);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		// Cancels pending requests first, so their callbacks do not reach a destroyed activity.
		NetworkManager.getInstance().cancelRequests(tag);
		super.onDestroy();
	}
}
