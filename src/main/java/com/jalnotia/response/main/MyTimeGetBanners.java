/*
 * Wraps one page of banner strings as the data of a Data response, and data starts non-null.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class MyTimeGetBanners extends Data {

	public MyTimeGetBannersData data = new MyTimeGetBannersData();

	public MyTimeGetBannersData getData() {
		return data;
	}

	public void setData(MyTimeGetBannersData data) {
		this.data = data;
	}
}
