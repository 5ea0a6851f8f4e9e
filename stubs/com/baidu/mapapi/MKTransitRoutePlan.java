// Stand-in for the Baidu map SDK's MKTransitRoutePlan: one plan of a transit search.
package com.baidu.mapapi;

public class MKTransitRoutePlan {

	final MKRoute route = new MKRoute();

	public GeoPoint getStart() {
		return route.getStart();
	}
}
