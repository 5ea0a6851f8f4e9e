/*
 * Response wrapper whose data field holds one page of GongYiDetailItem entries and starts as an
 * empty page object.
 */
package com.jalnotia.response.lingyang;

import com.jalnotia.response.Data;

public class GongYiDetail extends Data{

	public GongYiDetailData data = new GongYiDetailData();

	public GongYiDetailData getData() {
		return data;
	}

	public void setData(GongYiDetailData data) {
		this.data = data;
	}
	
	
}
