/*
 * A page of PicDetail items for BasePageData, keeping the list and the next-page number in its own
 * public fields, plus num and start.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.BasePageData;

import java.util.ArrayList;

public class ShareTVListData extends BasePageData<PicDetail> {

	/**
	 * Starts empty, so getList is non-null until setList(null) is called.
	 */
	public ArrayList<PicDetail> list = new ArrayList<PicDetail>();
	public int num;
	public int start;
	public int nextpage;

	/**
	 * Overrides the base accessor so it reads this class's own field.
	 */
	@Override
	public ArrayList<PicDetail> getList() {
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
	public void setList(ArrayList<PicDetail> list) {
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

}
