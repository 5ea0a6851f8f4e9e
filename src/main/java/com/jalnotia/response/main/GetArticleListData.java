/*
 * Pages of GetArticleItemInfo: its own nextpage and list fields back the overridden BasePageData
 * accessors, with list starting empty rather than null.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.BasePageData;

import java.util.ArrayList;

/**
 * 取文章列表
 * 
 * 
 * */
public class GetArticleListData extends BasePageData<GetArticleItemInfo> {
	 

	/**
	 * start and num are extra ints outside the overridden BasePageData accessors; nothing here
	 * checks or uses them.
	 */
	public int start;
	public int num;
	public int nextpage;
	public ArrayList<GetArticleItemInfo> list = new ArrayList<GetArticleItemInfo>();
	
	
	public int getStart() {
		return start;
	}
	public void setStart(int start) {
		this.start = start;
	}
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	
	@Override
	public ArrayList<GetArticleItemInfo> getList() {
		return list;
	}
	@Override
	public void setList(ArrayList<GetArticleItemInfo> list) {
		this.list = list;
	}
	@Override
	public int getNextpage() {
		return nextpage;
	}
	@Override
	public void setNextpage(int nextpage) {
		this.nextpage = nextpage;
	}

}
