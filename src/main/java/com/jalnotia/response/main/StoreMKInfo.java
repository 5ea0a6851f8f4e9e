/*
 * Extends Baidu's MKPoiInfo with a StoreInfo. The constructor argument replaces the default
 * instance, so passing null leaves store null.
 */
package com.jalnotia.response.main;

import com.baidu.mapapi.MKPoiInfo;

public class StoreMKInfo extends MKPoiInfo {
	public StoreMKInfo(StoreInfo store) {
		this.store = store;
	}

	public StoreInfo store = new StoreInfo();
}
