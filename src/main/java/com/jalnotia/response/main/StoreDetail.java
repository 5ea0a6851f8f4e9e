/*
 * Wraps one StoreDetailData payload, created eagerly, so getData is non-null until setData(null)
 * is called.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class StoreDetail extends Data {

	public StoreDetailData getData() {
		return data;
	}

	public void setData(StoreDetailData data) {
		this.data = data;
	}

	public StoreDetailData data = new StoreDetailData();

}
