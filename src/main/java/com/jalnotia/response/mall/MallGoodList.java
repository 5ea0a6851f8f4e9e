/*
 * Wraps a paged goods list as a Data subclass, with data starting as an empty MallGoodListData.
 */
package com.jalnotia.response.mall;

import com.jalnotia.response.Data;

public class MallGoodList extends Data {
	public MallGoodListData data = new MallGoodListData();

	public MallGoodListData getData() {
		return data;
	}
	public void setData(MallGoodListData data) {
		this.data = data;
	}
}
