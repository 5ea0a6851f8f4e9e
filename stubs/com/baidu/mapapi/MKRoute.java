// Stand-in for the Baidu map SDK's MKRoute: a route's points, from its start.
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.List;

public class MKRoute {

	final List<GeoPoint> points = new ArrayList<GeoPoint>();

	public GeoPoint getStart() {
		return points.isEmpty() ? null : points.get(0);
	}
}
