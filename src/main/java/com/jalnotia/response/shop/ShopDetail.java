/*
 * Wraps one ShopDetailData payload on top of Data, starting from an empty instance so getData is
 * non-null until setData replaces it.
 */
package com.jalnotia.response.shop;

import com.jalnotia.response.Data;

import java.io.Serializable;

public class ShopDetail extends Data implements Serializable {

	/**
	 * 商品数据实体
	 */
	private static final long serialVersionUID = 1L;
	public ShopDetailData data = new ShopDetailData();
	public ShopDetailData getData() {
		return data;
	}

	public void setData(ShopDetailData data) {
		this.data = data;
	}
}
