/*
 * Fills BasePageData for MyTimeDetailData items with a list and a nextpage number, and the
 * overridden accessors read and write both directly.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.BasePageData;

import java.util.ArrayList;

public class MyTimeMedBookDetailData extends BasePageData<MyTimeDetailData> {

	/**
	 * Starts empty, and setList may replace it with null.
	 */
	public ArrayList<MyTimeDetailData> list = new ArrayList<MyTimeDetailData>();
	public int nextpage;

	@Override
	public ArrayList<MyTimeDetailData> getList() {
		return list;
	}

	@Override
	public int getNextpage() {
		return nextpage;
	}

	@Override
	public void setList(ArrayList<MyTimeDetailData> list) {
		this.list = list;
	}

	@Override
	public void setNextpage(int nextpage) {
		this.nextpage = nextpage;
	}
}
