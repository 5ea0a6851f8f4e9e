/*
 * Wraps a MallPriceDetailData payload as a Data subclass, with data starting as an empty instance.
 */
package com.jalnotia.response.mall;

import com.jalnotia.response.Data;

public class MallPriceDetail extends Data {
	public MallPriceDetailData data = new MallPriceDetailData();

	public MallPriceDetailData getData() {
		return data;
	}
	public void setData(MallPriceDetailData data) {
		this.data = data;
	}
}
