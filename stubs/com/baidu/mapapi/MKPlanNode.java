// Stand-in for the Baidu map SDK's MKPlanNode: an end of a route search (a name or a point).
package com.baidu.mapapi;

public class MKPlanNode {
	public String name;
	public GeoPoint pt;
}
