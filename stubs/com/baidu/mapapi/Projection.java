// Stand-in for the Baidu map SDK's Projection: between map points and view pixels (a plain
// equirectangular projection around the view's centre point).
package com.baidu.mapapi;

import android.graphics.Point;

public class Projection {

	private final MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	private double pixelsPerDegree() {
		return 256.0 * (1 << mapView.zoom) / 360.0;
	}

	public Point toPixels(GeoPoint point, Point out) {
		if (out == null) {
			out = new Point();
		}
		double k = pixelsPerDegree();
		out.x = (int) Math.round(mapView.getWidth() / 2.0
				+ (point.getLongitudeE6() - mapView.center.getLongitudeE6()) / 1E6 * k);
		out.y = (int) Math.round(mapView.getHeight() / 2.0
				- (point.getLatitudeE6() - mapView.center.getLatitudeE6()) / 1E6 * k);
		return out;
	}

	public GeoPoint fromPixels(int x, int y) {
		double k = pixelsPerDegree();
		double lon = mapView.center.getLongitudeE6() / 1E6 + (x - mapView.getWidth() / 2.0) / k;
		double lat = mapView.center.getLatitudeE6() / 1E6 - (y - mapView.getHeight() / 2.0) / k;
		return new GeoPoint((int) (lat * 1E6), (int) (lon * 1E6));
	}
}
