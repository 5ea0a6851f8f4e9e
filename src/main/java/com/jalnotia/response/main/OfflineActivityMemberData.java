/*
 * One page of offline activity members. The list starts empty; nextpage is declared after the list
 * accessors, but it is an ordinary field with its own getter and setter.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.BasePageData;

import java.util.ArrayList;

public class OfflineActivityMemberData extends BasePageData<OfflineActivityMember>{

	public ArrayList<OfflineActivityMember> list = new ArrayList<OfflineActivityMember>();
    
	public ArrayList<OfflineActivityMember> getList() {
		return list;
	}
	public void setList(ArrayList<OfflineActivityMember> list) {
		this.list = list;
	}
	
	public int nextpage;

    public int getNextpage()
    {
        return nextpage;
    }

    public void setNextpage(int nextpage)
    {
        this.nextpage = nextpage;
    }
}
