/*
 * Response payload with a praise item list and a total count. praiseList is null until set, and
 * totalNum is stored separately rather than taken from the list's size.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

import java.util.ArrayList;

public class PraiseList extends Data{
	public ArrayList<PraiseItem> praiseList;  //点赞或美列表
	public int totalNum;
	
	
	public ArrayList<PraiseItem> getPraiseList() {
		return praiseList;
	}
	public int getTotalNum() {
		return totalNum;
	}
	public void setPraiseList(ArrayList<PraiseItem> praiseList) {
		this.praiseList = praiseList;
	}
	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}
	
	

}
