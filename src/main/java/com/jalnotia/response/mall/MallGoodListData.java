/*
 * Holds one page of MallGoodDetailData items plus nextpage. Its accessors override BasePageData's,
 * so code working through the base type reads this class's list and nextpage fields.
 */
package com.jalnotia.response.mall;

import com.jalnotia.response.BasePageData;

import java.util.ArrayList;

public class MallGoodListData extends BasePageData<MallGoodDetailData> {
	public ArrayList<MallGoodDetailData> list = new ArrayList<MallGoodDetailData>();
	public int nextpage;

	@Override
	public ArrayList<MallGoodDetailData> getList() {
		return list;
	}

	@Override
	public int getNextpage() {
		return nextpage;
	}

	@Override
	public void setList(ArrayList<MallGoodDetailData> list) {
		this.list = list;
	}

	@Override
	public void setNextpage(int nextpage) {
		this.nextpage = nextpage;
	}
}
