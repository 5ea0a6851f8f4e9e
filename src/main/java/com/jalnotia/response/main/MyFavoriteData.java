/*
 * A BasePageData of Photo with its own nextpage and Photo list; the list starts empty and getList
 * returns it live, not a copy.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.BasePageData;

import java.util.ArrayList;

/**
   * 收藏
   */
public class MyFavoriteData extends BasePageData<Photo>{
	public int nextpage;
	public ArrayList<Photo> list = new ArrayList<Photo>();
	public int getNextpage() {
		return nextpage;
	}
	public void setNextpage(int nextpage) {
		this.nextpage = nextpage;
	}
	public ArrayList<Photo> getList() {
		return list;
	}
	public void setList(ArrayList<Photo> list) {
		this.list = list;
	}
	
}
