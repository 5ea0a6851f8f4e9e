// Stand-in for the Baidu map SDK's MKTransitRoutePlan: one plan of a transit search.
package com.baidu.mapapi;

public class MKTransitRoutePlan {

	GeoPoint start;

	public GeoPoint getStart() {
		return start;
	}
}
