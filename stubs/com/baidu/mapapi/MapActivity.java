// Stand-in for the Baidu map SDK's MapActivity: the activity that hosts MapViews.
package com.baidu.mapapi;

import android.app.Activity;

public abstract class MapActivity extends Activity {

	public boolean initMapActivity(BMapManager manager) {
		return true;
	}

	protected abstract boolean isRouteDisplayed();
}
