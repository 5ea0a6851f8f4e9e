/*
 * A page of TieziCommentItem entries for BasePageData, adding an optional top comment, the parent
 * topic and a total count.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.BasePageData;

import java.util.ArrayList;

public class TieziCommentData extends BasePageData<TieziCommentItem> {
	public TieziAddData topic;
	public int totalNum;

	/**
	 * These list and nextpage accessors override BasePageData's versions and read this class's own
	 * fields.
	 */
	public ArrayList<TieziCommentItem> getList() {
		return list;
	}

	public int getNextpage() {
		return nextpage;
	}

	public TieziCommentItem getTopcomment() {
		return topcomment;
	}

	public void setList(ArrayList<TieziCommentItem> list) {
		this.list = list;
	}

	public void setNextpage(int nextpage) {
		this.nextpage = nextpage;
	}

	public void setTopcomment(TieziCommentItem topcomment) {
		this.topcomment = topcomment;
	}

	/**
	 * list starts empty; topcomment and topic start null.
	 */
	public ArrayList<TieziCommentItem> list = new ArrayList<TieziCommentItem>();
	public int nextpage;
	public TieziCommentItem topcomment;

}
