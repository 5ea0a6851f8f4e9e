/*
 * Wraps a MallMainTopData payload as a Data subclass, with data starting as an empty instance.
 */
package com.jalnotia.response.mall;

import com.jalnotia.response.Data;

public class MallMainTop extends Data {
	public MallMainTopData data = new MallMainTopData();

	public MallMainTopData getData() {
		return data;
	}

	public void setData(MallMainTopData data) {
		this.data = data;
	}
}
