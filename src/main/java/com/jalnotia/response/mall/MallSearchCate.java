/*
 * Wraps a MallSearchCateData payload as a Data subclass, with data starting as an empty instance.
 */
package com.jalnotia.response.mall;

import com.jalnotia.response.Data;

public class MallSearchCate extends Data {
	public MallSearchCateData data = new MallSearchCateData();

	public MallSearchCateData getData() {
		return data;
	}
	public void setData(MallSearchCateData data) {
		this.data = data;
	}
}
