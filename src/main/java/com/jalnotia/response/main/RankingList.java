/*
 * Data subclass with one page of RankingInfo rows and the totalNum count.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

import java.util.ArrayList;

/**
 * 排行榜
 */
public class RankingList extends Data{
	/**WO排行总人数*/
	public int totalNum;
	/**排行列表*/
	public ArrayList<RankingInfo> list;
	public int getTotalNum() {
		return totalNum;
	}
	/**
	 * list is not initialized, so getList returns null until a list is set.
	 */
	public ArrayList<RankingInfo> getList() {
		return list;
	}
	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}
	public void setList(ArrayList<RankingInfo> list) {
		this.list = list;
	}
}
