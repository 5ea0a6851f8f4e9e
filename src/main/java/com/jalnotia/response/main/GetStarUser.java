/*
 * Pairs a PicInfo list, starPicList, with a separate totalNum; the list starts as null and the
 * count as 0, and nothing ties the count to the list size.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

import java.util.ArrayList;

public class GetStarUser extends Data {

	public ArrayList<PicInfo> starPicList;
	public int totalNum;
	
	public ArrayList<PicInfo> getStarPicList() {
		return starPicList;
	}
	public int getTotalNum() {
		return totalNum;
	}
	public void setStarPicList(ArrayList<PicInfo> starPicList) {
		this.starPicList = starPicList;
	}
	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}
	
	
}
