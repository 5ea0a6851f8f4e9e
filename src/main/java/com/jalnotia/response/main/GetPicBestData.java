/*
 * Wraps one GetPicList, created eagerly so getData is non-null until setData replaces it.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class GetPicBestData extends Data {
	public GetPicList data = new GetPicList();

	public GetPicList getData() {
		return data;
	}

	public void setData(GetPicList data) {
		this.data = data;
	}

}
