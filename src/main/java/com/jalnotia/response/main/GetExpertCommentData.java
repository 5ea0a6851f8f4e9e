/*
 * Pages of ExpertComment with only nextpage and list, backing the overridden BasePageData
 * accessors. Unlike CityListData it has no start or num, and list starts empty.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.BasePageData;

import java.util.ArrayList;

public class GetExpertCommentData extends BasePageData<ExpertComment>{
	

	public int nextpage;
	
	public ArrayList<ExpertComment> list = new ArrayList<ExpertComment>();

	@Override
	public int getNextpage() {
		return nextpage;
	}

	@Override
	public void setNextpage(int nextpage) {
		this.nextpage = nextpage;
	}

	@Override
	public ArrayList<ExpertComment> getList() {
		return list;
	}

	@Override
	public void setList(ArrayList<ExpertComment> list) {
		this.list = list;
	}
}
