/*
 * Pages of Expert with only nextpage and list. The overridden BasePageData accessors read and
 * write these two fields, and list starts as an empty ArrayList, so getList is non-null until set.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.BasePageData;

import java.util.ArrayList;

public class GetExpertData extends BasePageData<Expert> {
	
	 public int nextpage;
	 
	 public ArrayList<Expert> list = new ArrayList<Expert>();
	

	@Override
	public int getNextpage() {
		return nextpage;
	}

	@Override
	public void setNextpage(int nextpage) {
		this.nextpage = nextpage;
	}

	@Override
	public ArrayList<Expert> getList() {
		return list;
	}

	@Override
	public void setList(ArrayList<Expert> list) {
		this.list = list;
	}
}
