/*
 * Wraps a ShopMyDuiHuanData page of items, preset to an empty instance rather than null.
 */
package com.jalnotia.response.shop;

import com.jalnotia.response.Data;

public class ShopMyDuiHuan extends Data {

	
	public ShopMyDuiHuanData data = new ShopMyDuiHuanData();

	public ShopMyDuiHuanData getData() {
		return data;
	}

	public void setData(ShopMyDuiHuanData data) {
		this.data = data;
	}
}
