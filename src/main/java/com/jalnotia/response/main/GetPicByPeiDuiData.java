/*
 * Holds one page of PicInfo entries and a nextpage int; list starts empty, and getList hands out
 * that same instance, so caller edits change this object.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.BasePageData;

import java.util.ArrayList;

public class GetPicByPeiDuiData extends BasePageData<PicInfo> {

	public int nextpage;
	public ArrayList<PicInfo> list = new ArrayList<PicInfo>();

	public ArrayList<PicInfo> getList() {
		return list;
	}

	public int getNextpage() {
		return nextpage;
	}

	public void setList(ArrayList<PicInfo> list) {
		this.list = list;
	}

	public void setNextpage(int nextpage) {
		this.nextpage = nextpage;
	}

}
