/*
 * Pages of CommentInfo1: its own nextpage and list fields back the overridden BasePageData
 * accessors, and list starts empty rather than null. start and num are extra ints with plain
 * accessors.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.BasePageData;

import java.util.ArrayList;

public class CommentListData extends BasePageData<CommentInfo1> {
	
	public int start;
	public int num;
	public int nextpage;
	public ArrayList<CommentInfo1> list = new ArrayList<CommentInfo1>();
	
	public int getStart() {
		return start;
	}
	public void setStart(int start) {
		this.start = start;
	}
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	
	/**
	 * Returns the live list, not a copy, so changes made by the caller alter this object.
	 */
	@Override
	public ArrayList<CommentInfo1> getList() {
		return list;
	}
	@Override
	public void setList(ArrayList<CommentInfo1> list) {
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
