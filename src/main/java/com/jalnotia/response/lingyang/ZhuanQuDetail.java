/*
 * Response wrapper around a single ZhuanQuDetailData payload, which starts as an empty object
 * instead of null.
 */
package com.jalnotia.response.lingyang;

import com.jalnotia.response.Data;

public class ZhuanQuDetail extends Data{

	public ZhuanQuDetailData data = new ZhuanQuDetailData();

	public ZhuanQuDetailData getData() {
		return data;
	}

	public void setData(ZhuanQuDetailData data) {
		this.data = data;
	}
	
	
}
