/*
 * Tab activity that adds location updates from the shared map manager held by MapHolder. onCreate
 * makes and inits that manager once for the whole app, then starts it; onResume subscribes this
 * activity's listener and starts it, and onPause unsubscribes and stops it, so updates flow only
 * while the activity is in front.
 */
package com.jalnotia.activity;

import android.os.Bundle;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.LocationListener;
import com.jalnotia.utils.LocationHelper;
import com.jalnotia.utils.MapHolder;

public abstract class BaseTabLocationActivity extends BaseTabActivity {

	private LocationListener locationListener = null;

	protected LocationHelper locationHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The manager outlives single activities, so only the first activity to get here builds it
		// and inits it with the map key.
		if (MapHolder.getInstance().getMapManager() == null) {
			MapHolder.getInstance().setMapManager(new BMapManager(this));
			MapHolder.getInstance()
					.getMapManager()
					.init(MapHolder.getMapKey(),
							MapHolder.getInstance());
		}
		MapHolder.getInstance().getMapManager().start();

		locationHelper = new LocationHelper();
		locationListener = new TabLocationListener(this);
	}

	@Override
	protected void onPause() {
		// The listener is removed before the manager is stopped.
		MapHolder.getInstance()
				.getMapManager()
				.getLocationManager()
				.removeUpdates(locationListener);
		MapHolder.getInstance().getMapManager().stop();
		super.onPause();
	}

	@Override
	protected void onResume() {
		MapHolder.getInstance()
				.getMapManager()
				.getLocationManager()
				.requestLocationUpdates(locationListener);
		MapHolder.getInstance().getMapManager().start();
		super.onResume();
	}
}
