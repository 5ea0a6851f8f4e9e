/*
 * Holds one page of MallCateListItem results with nextpage, plus a cate header as MallCateItem.
 * The list and nextpage accessors override BasePageData's, while cate is reached only through
 * getCate and setCate.
 */
package com.jalnotia.response.mall;

import com.jalnotia.response.BasePageData;

import java.util.ArrayList;

public class MallSearchCateData extends BasePageData<MallCateListItem> {
	public ArrayList<MallCateListItem> list = new ArrayList<MallCateListItem>();
	public MallCateItem cate = new MallCateItem();
	public int nextpage;
	
	public MallCateItem getCate() {
		return cate;
	}
	@Override
	public ArrayList<MallCateListItem> getList() {
		return list;
	}
	@Override
	public int getNextpage() {
		return nextpage;
	}
	public void setCate(MallCateItem cate) {
		this.cate = cate;
	}
	@Override
	public void setList(ArrayList<MallCateListItem> list) {
		this.list = list;
	}
	@Override
	public void setNextpage(int nextpage) {
		this.nextpage = nextpage;
	}
}
