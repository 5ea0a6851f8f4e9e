/*
 * Wraps a single ShopMyDuiHuanItem as its payload, unlike ShopMyDuiHuan, which carries a paged
 * list of such items.
 */
package com.jalnotia.response.shop;

import com.jalnotia.response.Data;

import java.io.Serializable;

public class ShopDuiHuanSuc extends Data implements Serializable {

	/**
	 * 我的兑换
	 */
	private static final long serialVersionUID = 1L;
	public ShopMyDuiHuanItem data = new ShopMyDuiHuanItem();
	public ShopMyDuiHuanItem getData() {
		return data;
	}

	public void setData(ShopMyDuiHuanItem data) {
		this.data = data;
	}
}
