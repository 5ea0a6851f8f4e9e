/*
 * One page of activity members: list holds GroupActivityMemberItem entries and nextpage holds the
 * following page number. The list starts empty, and getList and setList read and replace this
 * class's own field.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.BasePageData;

import java.util.ArrayList;

public class GroupActivityMemberData extends BasePageData<GroupActivityMemberItem>{
	public int nextpage;
	public ArrayList<GroupActivityMemberItem> list = new ArrayList<GroupActivityMemberItem>();
	
    public int getNextpage()
    {
        return nextpage;
    }

    public void setNextpage(int nextpage)
    {
        this.nextpage = nextpage;
    }

    public ArrayList<GroupActivityMemberItem> getList()
    {
        return list;
    }

    public void setList(ArrayList<GroupActivityMemberItem> list)
    {
        this.list = list;
    }
}
