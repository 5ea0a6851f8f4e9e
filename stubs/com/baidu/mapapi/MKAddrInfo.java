// Stand-in for the Baidu map SDK's MKAddrInfo: a reverse-geocoding answer (type 1: an address).
package com.baidu.mapapi;

import java.util.ArrayList;

public class MKAddrInfo {
	public int type;
	public GeoPoint geoPt;
	public String strAddr;
	public String strBusiness;
	public ArrayList<MKPoiInfo> poiList;
}
