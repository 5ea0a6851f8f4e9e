/*
 * Concrete BasePageData over plain String entries, so each list element is a bare tag string. The
 * list and nextpage are public fields behind the overridden accessors.
 */
package com.jalnotia.response.tag;

import com.jalnotia.response.BasePageData;

import java.util.ArrayList;

public class TagListData extends BasePageData<String> {

	/**
	 * 标签列表数据实体
	 */
	 
	public ArrayList<String> list = new ArrayList<String>();

	/**
	 * Defaults to 0 until set.
	 */
	public int nextpage;

	@Override
	public ArrayList<String> getList() {
		return list;
	}

	@Override
	public void setList(ArrayList<String> list) {
		this.list = list;
	}

	@Override
	public int getNextpage() {
		return nextpage;
	}

	@Override
	public void setNextpage(int nextpage) {
		this.nextpage = nextpage;
	}

}
