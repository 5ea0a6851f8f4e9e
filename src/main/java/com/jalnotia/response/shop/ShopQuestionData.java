/*
 * Concrete BasePageData for ShopQuestionItem entries. The list and the nextpage value are stored
 * here, and the overridden accessors expose only these two fields.
 */
package com.jalnotia.response.shop;

import com.jalnotia.response.BasePageData;

import java.util.ArrayList;

public class ShopQuestionData extends BasePageData<ShopQuestionItem>{

	public ArrayList<ShopQuestionItem> list=new ArrayList<ShopQuestionItem>();
	
	/**
	 * Left at 0 unless set.
	 */
	public int nextpage;
	
	@Override
	public ArrayList<ShopQuestionItem> getList() {
		return list;
	}

	@Override
	public void setList(ArrayList<ShopQuestionItem> list) {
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
