/*
 * Adds a SearchAroundUser to MKPoiInfo; the constructor's argument, even null, overwrites the
 * object the field initializer made first.
 */
package com.jalnotia.response.main;

import com.baidu.mapapi.MKPoiInfo;

/**
 * 地图上的MKpoiinfo对象
 *  */
public class AroundMKInfo extends MKPoiInfo {
	public SearchAroundUser users = new SearchAroundUser();

	public AroundMKInfo(SearchAroundUser users) {
		this.users = users;
	}

}
