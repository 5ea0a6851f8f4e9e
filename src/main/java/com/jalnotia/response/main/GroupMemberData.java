/*
 * Holds one page of GroupMember entries and a nextpage int; list starts empty, not null, and
 * getList returns that same instance rather than a copy.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.BasePageData;

import java.util.ArrayList;

public class GroupMemberData extends BasePageData<GroupMember> {

	public int nextpage;
	public ArrayList<GroupMember> list = new ArrayList<GroupMember>();

	public ArrayList<GroupMember> getList() {
		return list;
	}

	public int getNextpage() {
		return nextpage;
	}

	public void setList(ArrayList<GroupMember> list) {
		this.list = list;
	}

	public void setNextpage(int nextpage) {
		this.nextpage = nextpage;
	}
}
