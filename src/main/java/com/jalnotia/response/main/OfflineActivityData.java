/*
 * One page of offline activities: an OfflineActivity list that starts as an empty ArrayList, plus
 * nextpage, with getters and setters over this class's own fields.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.BasePageData;

import java.util.ArrayList;

public class OfflineActivityData extends BasePageData<OfflineActivity>{
	public int nextpage;
	public ArrayList<OfflineActivity> list = new ArrayList<OfflineActivity>();
    public ArrayList<OfflineActivity> getList() {
		return list;
	}
	public void setList(ArrayList<OfflineActivity> list) {
		this.list = list;
	}
    public int getNextpage()
    {
        return nextpage;
    }

    public void setNextpage(int nextpage)
    {
        this.nextpage = nextpage;
    }
}
