// Stand-in for the Baidu map SDK's MKPoiInfo: a place (name, address, city, point).
package com.baidu.mapapi;

public class MKPoiInfo {
	public String name;
	public String address;
	public String city;
	public GeoPoint pt;
}
