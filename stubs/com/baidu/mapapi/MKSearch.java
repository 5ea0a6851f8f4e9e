// Stand-in for the Baidu map SDK's MKSearch. No map service is here: route searches answer "no
// result" (100), and a reverse geocoding answers "no result" too unless a test has set
// testAddress, which then answers for any point. Answers come on the main thread.
package com.baidu.mapapi;

import android.os.Handler;
import android.os.Looper;

public class MKSearch {

	public static final int NO_RESULT = 100;

	/** Set only by tests: the address every reverse geocoding answers. */
	public static volatile MKAddrInfo testAddress;

	private MKSearchListener listener;
	private final Handler main = new Handler(Looper.getMainLooper());

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	public int reverseGeocode(final GeoPoint point) {
		final MKAddrInfo address = testAddress;
		main.post(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				if (address == null) {
					listener.onGetAddrResult(null, NO_RESULT);
					return;
				}
				address.geoPt = point;
				listener.onGetAddrResult(address, 0);
			}
		});
		return 0;
	}

	public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		main.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetDrivingRouteResult(null, NO_RESULT);
				}
			}
		});
		return 0;
	}

	public int walkingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		main.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetWalkingRouteResult(null, NO_RESULT);
				}
			}
		});
		return 0;
	}

	public int transitSearch(String city, MKPlanNode start, MKPlanNode end) {
		main.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetTransitRouteResult(null, NO_RESULT);
				}
			}
		});
		return 0;
	}
}
