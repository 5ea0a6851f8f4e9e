// Stand-in for the Baidu map SDK's TransitOverlay: holds a transit plan (no route search answers here, so it draws nothing).
package com.baidu.mapapi;

import android.app.Activity;

public class TransitOverlay extends Overlay {

	private MKTransitRoutePlan plan;

	public TransitOverlay(Activity activity, MapView mapView) {
	}

	public void setData(MKTransitRoutePlan plan) {
		this.plan = plan;
	}
}
