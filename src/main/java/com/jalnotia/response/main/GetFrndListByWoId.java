/*
 * Pairs a FrndInfo list with a separate totalNum; the list starts null, the count 0, and nothing
 * ties the count to the list size.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

import java.util.ArrayList;

public class GetFrndListByWoId extends Data {

	public ArrayList<FrndInfo> frndInfo;
	public int totalNum;
	
	public ArrayList<FrndInfo> getFrndInfo() {
		return frndInfo;
	}
	public int getTotalNum() {
		return totalNum;
	}
	public void setFrndInfo(ArrayList<FrndInfo> frndInfo) {
		this.frndInfo = frndInfo;
	}
	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}
	
	
}
