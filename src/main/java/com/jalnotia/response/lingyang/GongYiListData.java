/*
 * Page of GongYiListItem entries fulfilling BasePageData; each override reads or writes the
 * matching public field, so fields and accessors stay equivalent.
 */
package com.jalnotia.response.lingyang;

import com.jalnotia.response.BasePageData;

import java.util.ArrayList;

public class GongYiListData extends BasePageData<GongYiListItem>{

	public ArrayList<GongYiListItem> list = new ArrayList<GongYiListItem>();

	public int nextpage;

	@Override
	public ArrayList<GongYiListItem> getList() {
		return list;
	}

	@Override
	public int getNextpage() {
		return nextpage;
	}

	@Override
	public void setList(ArrayList<GongYiListItem> list) {
		this.list = list;
	}

	@Override
	public void setNextpage(int nextpage) {
		this.nextpage = nextpage;
	}

	
}
