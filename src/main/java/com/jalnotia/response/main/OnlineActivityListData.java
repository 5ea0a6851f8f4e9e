/*
 * One page of online activities: an OnLineActivity list that starts as an empty ArrayList, plus
 * nextpage, with getters and setters over this class's own fields.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.BasePageData;

import java.util.ArrayList;

public class OnlineActivityListData extends BasePageData<OnLineActivity>{
	public int nextpage;
	public ArrayList<OnLineActivity> list = new ArrayList<OnLineActivity>();
    public ArrayList<OnLineActivity> getList() {
		return list;
	}
	public void setList(ArrayList<OnLineActivity> list) {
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
