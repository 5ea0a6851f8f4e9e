/*
 * Holds two independent lists, items and records, each starting empty so reads see null only if a
 * setter was passed null.
 */
package com.jalnotia.response.shop;

import java.util.ArrayList;

public class ShopListData {
/**
 * 商品列表实体
 */

	
	
	public ArrayList<ShopListItem> list = new ArrayList<ShopListItem>();

	public ArrayList<ShopRecordItem> record = new ArrayList<ShopRecordItem>();
	

	public ArrayList<ShopListItem> getList() {
		return list;
	}

	public ArrayList<ShopRecordItem> getRecord() {
		return record;
	}

	/**
	 * Stores the given reference rather than a copy, so later changes to the caller's list show
	 * through getList.
	 */
	public void setList(ArrayList<ShopListItem> list) {
		this.list = list;
	}

	public void setRecord(ArrayList<ShopRecordItem> record) {
		this.record = record;
	}
}
