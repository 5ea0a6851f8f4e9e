/*
 * Carries a picture list and a total count on top of Data. The list has no initializer, so getList
 * returns null until it is set.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

import java.util.ArrayList;

public class SearchPicByKey extends Data{

	public ArrayList<PicInfo> getList() {
		return list;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public void setList(ArrayList<PicInfo> list) {
		this.list = list;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

	public ArrayList<PicInfo> list;
	public int totalNum;

}
