/*
 * One page of GongYiDetailItem results for the BasePageData contract; each override reads or
 * writes the matching public field directly.
 */
package com.jalnotia.response.lingyang;

import com.jalnotia.response.BasePageData;

import java.util.ArrayList;

public class GongYiDetailData extends BasePageData<GongYiDetailItem>{

	public ArrayList<GongYiDetailItem> list = new ArrayList<GongYiDetailItem>();

	/**
	 * Stays 0 until set, since nothing in this class assigns it.
	 */
	public int nextpage;

	@Override
	public ArrayList<GongYiDetailItem> getList() {
		return list;
	}

	@Override
	public int getNextpage() {
		return nextpage;
	}

	@Override
	public void setList(ArrayList<GongYiDetailItem> list) {
		this.list = list;
	}

	@Override
	public void setNextpage(int nextpage) {
		this.nextpage = nextpage;
	}

	
}
