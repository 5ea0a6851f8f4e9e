/*
 * Response wrapper whose data field holds one page of ZhuanQuItem entries and starts as an empty
 * page.
 */
package com.jalnotia.response.lingyang;

import com.jalnotia.response.Data;

public class ZhuanQu extends Data{

	public ZhuanQuData data = new ZhuanQuData();

	public ZhuanQuData getData() {
		return data;
	}

	public void setData(ZhuanQuData data) {
		this.data = data;
	}
	
	
}
