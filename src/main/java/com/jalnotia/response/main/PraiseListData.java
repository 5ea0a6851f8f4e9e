/*
 * Page of PraiseInfo entries for BasePageData. The overridden list and next-page accessors read
 * and write the fields declared here, and num and start sit alongside them. list starts empty, so
 * getList returns an empty list rather than null until setList replaces it.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.BasePageData;

import java.util.ArrayList;

public class PraiseListData extends BasePageData<PraiseInfo>{

	
	@Override
	public ArrayList<PraiseInfo> getList() {
		return list;
	}

	
	@Override
	public int getNextpage() {
		return nextpage;
	}

	
	public int getNum() {
		return num;
	}

	
	public int getStart() {
		return start;
	}

	
	@Override
	public void setList(ArrayList<PraiseInfo> list) {
		this.list = list;
	}

	
	@Override
	public void setNextpage(int nextpage) {
		this.nextpage = nextpage;
	}

	
	public void setNum(int num) {
		this.num = num;
	}

	
	public void setStart(int start) {
		this.start = start;
	}

	
	public ArrayList<PraiseInfo> list=new ArrayList<PraiseInfo>();
	public int nextpage;
	public int num;
	public int start;
}
