/*
 * A BasePageData of Friend with its own nextpage and Friend list; the list starts empty and
 * getList returns it live, not a copy.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.BasePageData;

import java.util.ArrayList;

/**
   * 关注或粉丝
   */
public class MyFriendsData extends BasePageData<Friend>{
	public int nextpage;
	public ArrayList<Friend> list =  new ArrayList<Friend>();
	public int getNextpage() {
		return nextpage;
	}
	public void setNextpage(int nextpage) {
		this.nextpage = nextpage;
	}
	public ArrayList<Friend> getList() {
		return list;
	}
	public void setList(ArrayList<Friend> list) {
		this.list = list;
	}
	
}
