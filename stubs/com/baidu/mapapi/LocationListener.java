// Stand-in for the Baidu map SDK's LocationListener: hears location fixes.
package com.baidu.mapapi;

import android.location.Location;

public interface LocationListener {
	void onLocationChanged(Location location);
}
