/*
 * Supplies BasePageData's list and next-page accessors for UserGroupInfo items, using the two
 * public fields below.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.BasePageData;

import java.util.ArrayList;

public class UserGroupsData extends BasePageData<UserGroupInfo>{
	//{"status":1,"msg":"操作成功","data":{"list":[{"id":5,"title":"kkk","gtype":3,"familyid":0,"raceid":2,"provinceid":2,"cityid":2,"membnum":1,"commnum":1,"picsnum":1,"viewnum":8,"topcnum":1,"newsnum":1,"bestnum":2,"ctime":1430117593,"enable":1}],"nextpage":0}}
	public int nextpage;
	/**
	 * Starts empty, so getList returns null only after setList(null).
	 */
	public ArrayList<UserGroupInfo> list = new ArrayList<UserGroupInfo>();
	@Override
	public ArrayList<UserGroupInfo> getList() {
		return list;
	}

	@Override
	public int getNextpage() {
		return nextpage;
	}

	@Override
	public void setList(ArrayList<UserGroupInfo> list) {
		this.list = list;
	}

	@Override
	public void setNextpage(int nextpage) {
		this.nextpage = nextpage;
	}


}
