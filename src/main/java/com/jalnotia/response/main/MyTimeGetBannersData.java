/*
 * Fills the BasePageData contract for String items with a list field and a nextpage number, and
 * the overridden accessors read and write both directly.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.BasePageData;

import java.util.ArrayList;

public class MyTimeGetBannersData extends BasePageData<String> {

	/**
	 * Empty, not null, until setList is called.
	 */
	public ArrayList<String> list = new ArrayList<String>();
	public int nextpage;

	@Override
	public ArrayList<String> getList() {
		return list;
	}

	@Override
	public int getNextpage() {
		return nextpage;
	}

	@Override
	public void setList(ArrayList<String> list) {
		this.list = list;
	}

	@Override
	public void setNextpage(int nextpage) {
		this.nextpage = nextpage;
	}
}
