/*
 * Data subclass carrying one page of QuestionComment entries, plus nextpage and totalNum.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

import java.util.ArrayList;

/**
 * 提问评论列表返回的json数据
 */
public class QuestionCommentData extends Data {
	/**解析data*/
	public ArrayList<QuestionComment>list=new ArrayList<QuestionComment>();
	public int nextpage;
	public int totalNum;
	/**
	 * Returns the list created with the object unless setList replaced it, possibly with null; it
	 * is the live list, not a copy.
	 */
	public ArrayList<QuestionComment> getList() {
		return list;
	}
	public int getNextpage() {
		return nextpage;
	}
	public int getTotalNum() {
		return totalNum;
	}
	public void setList(ArrayList<QuestionComment> list) {
		this.list = list;
	}
	public void setNextpage(int nextpage) {
		this.nextpage = nextpage;
	}
	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}
	
}
