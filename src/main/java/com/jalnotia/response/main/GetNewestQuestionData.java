/*
 * Holds one page of Question entries plus a nextpage int; list starts empty rather than null, and
 * getList returns that same instance, not a copy.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.BasePageData;

import java.util.ArrayList;

public class GetNewestQuestionData extends BasePageData<Question> {

	public int nextpage;
	public ArrayList<Question> list = new ArrayList<Question>();

	public ArrayList<Question> getList() {
		return list;
	}

	public int getNextpage() {
		return nextpage;
	}

	public void setList(ArrayList<Question> list) {
		this.list = list;
	}

	public void setNextpage(int nextpage) {
		this.nextpage = nextpage;
	}

}
