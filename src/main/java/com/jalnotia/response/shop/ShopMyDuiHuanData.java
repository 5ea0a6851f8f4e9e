/*
 * Supplies BasePageData with a paged list of ShopMyDuiHuanItem entries. The list and the nextpage
 * counter live here as public fields, and the overridden accessors only read and write them.
 */
package com.jalnotia.response.shop;

import com.jalnotia.response.BasePageData;

import java.util.ArrayList;

public class ShopMyDuiHuanData extends BasePageData<ShopMyDuiHuanItem> {

	/**
	 * 我的兑换数据实体
	 */
	 
	public ArrayList<ShopMyDuiHuanItem> list = new ArrayList<ShopMyDuiHuanItem>();
    /**
     * Stays 0 until a value is set.
     */
    public int nextpage;
	
	
	@Override
	public ArrayList<ShopMyDuiHuanItem> getList() {
		return list;
	}

	@Override
	public void setList(ArrayList<ShopMyDuiHuanItem> list) {
		this.list=list;
	}

	@Override
	public int getNextpage() {
		return nextpage;
	}

	@Override
	public void setNextpage(int nextpage) {
		this.nextpage=nextpage;
	}
}
