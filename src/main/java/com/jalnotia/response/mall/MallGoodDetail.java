/*
 * Wraps a goods detail payload as a Data subclass. data starts as an empty MallGoodDetailData and
 * stays non-null unless setData passes null.
 */
package com.jalnotia.response.mall;

import com.jalnotia.response.Data;

import java.io.Serializable;

public class MallGoodDetail extends Data implements Serializable {
	private static final long serialVersionUID = 1L;
	public MallGoodDetailData data = new MallGoodDetailData();

	public MallGoodDetailData getData() {
		return data;
	}

	public void setData(MallGoodDetailData data) {
		this.data = data;
	}
}
