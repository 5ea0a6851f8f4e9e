// Stand-in for the Baidu map SDK's MapController: moves and zooms a MapView.
package com.baidu.mapapi;

public class MapController {

	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public int setZoom(int level) {
		mapView.zoom = Math.max(3, Math.min(19, level));
		mapView.requestLayout();
		mapView.invalidate();
		return mapView.zoom;
	}

	public void setCenter(GeoPoint point) {
		if (point != null) {
			mapView.center = point;
			mapView.requestLayout();
			mapView.invalidate();
		}
	}

	public void animateTo(GeoPoint point) {
		setCenter(point);
	}
}
