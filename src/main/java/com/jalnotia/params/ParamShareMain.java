/*
 * Parameters for paged, location-based queries: start and num page the results, and geolat,
 * geolong and cityid give the location.
 */
package com.jalnotia.params;

import com.jalnotia.params.shareoptimize.ParamType;

/**
 * 添加话题(贴纸)参数类
 * 
 */
public class ParamShareMain extends ParamType {
	public int start;
	public int num;

	private static final long serialVersionUID = 1L;

	/** geolong */
	public String geolong;
	/** geolat */
	public String geolat;
	// 位置Id
	public int cityid;

}
