/*
 * Wraps a ShopListData payload that starts filled, so callers can read it before any setData call.
 */
package com.jalnotia.response.shop;

import com.jalnotia.response.Data;

public class ShopList extends Data {

	
	public ShopListData data = new ShopListData();

	public ShopListData getData() {
		return data;
	}

	public void setData(ShopListData data) {
		this.data = data;
	}
}
