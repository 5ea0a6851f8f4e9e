/*
 * Extends Data with a list of FrndInfo that starts null and a separate totalNum, which setFrndInfo
 * leaves unchanged rather than counting the list.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

import java.util.ArrayList;

public class GetFrndImgListByWoId extends Data {
	
    public ArrayList<FrndInfo> frndInfo;
    public int totalNum;
	public ArrayList<FrndInfo> getFrndInfo() {
		return frndInfo;
	}
	public void setFrndInfo(ArrayList<FrndInfo> frndInfo) {
		this.frndInfo = frndInfo;
	}
	public int getTotalNum() {
		return totalNum;
	}
	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}
}
