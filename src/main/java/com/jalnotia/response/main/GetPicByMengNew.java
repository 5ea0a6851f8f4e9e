/*
 * Wraps one GetPicByMeng page, created eagerly so getData is non-null until setData replaces it.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class GetPicByMengNew extends Data {

	public GetPicByMeng data = new GetPicByMeng();

	public GetPicByMeng getData() {
		return data;
	}

	public void setData(GetPicByMeng data) {
		this.data = data;
	}

}
