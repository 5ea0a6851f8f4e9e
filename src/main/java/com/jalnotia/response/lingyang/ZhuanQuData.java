/*
 * Page of ZhuanQuItem entries fulfilling BasePageData; each override reads or writes the matching
 * public field, so fields and accessors agree.
 */
package com.jalnotia.response.lingyang;

import com.jalnotia.response.BasePageData;

import java.util.ArrayList;

public class ZhuanQuData extends BasePageData<ZhuanQuItem>{

	public ArrayList<ZhuanQuItem> list = new ArrayList<ZhuanQuItem>();

	public int nextpage;

	@Override
	public ArrayList<ZhuanQuItem> getList() {
		return list;
	}

	@Override
	public int getNextpage() {
		return nextpage;
	}

	@Override
	public void setList(ArrayList<ZhuanQuItem> list) {
		this.list = list;
	}

	@Override
	public void setNextpage(int nextpage) {
		this.nextpage = nextpage;
	}

	
}
