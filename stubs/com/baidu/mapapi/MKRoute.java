// Stand-in for the Baidu map SDK's MKRoute: a route from its start point.
package com.baidu.mapapi;

public class MKRoute {

	GeoPoint start;

	public GeoPoint getStart() {
		return start;
	}
}
