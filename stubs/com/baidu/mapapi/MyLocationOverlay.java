// Stand-in for the Baidu map SDK's MyLocationOverlay: marks the device's fix (the test location,
// when a test has set one) on the map.
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;

public class MyLocationOverlay extends Overlay {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MyLocationOverlay(Context context, MapView mapView) {
		paint.setColor(Color.BLUE);
	}

	/** The current fix, or null when there is none. */
	public GeoPoint getMyLocation() {
		Location fix = MKLocationManager.testLocation;
		if (fix == null) {
			return null;
		}
		return new GeoPoint((int) (fix.getLatitude() * 1E6), (int) (fix.getLongitude() * 1E6));
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		GeoPoint me = getMyLocation();
		if (me != null) {
			Point p = mapView.getProjection().toPixels(me, null);
			canvas.drawCircle(p.x, p.y, 8 * mapView.getResources().getDisplayMetrics().density, paint);
		}
	}
}
