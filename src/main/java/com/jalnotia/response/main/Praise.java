/*
 * Response payload extending Data that holds a praise type and a total count. Both are plain ints
 * that read 0 until set.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class Praise extends Data{
	public int praiseType;
	public int totalTimes;

	public int getPraiseType() {
		return praiseType;
	}
	public void setPraiseType(int praiseType) {
		this.praiseType = praiseType;
	}
	public int getTotalTimes() {
		return totalTimes;
	}
	public void setTotalTimes(int totalTimes) {
		this.totalTimes = totalTimes;
	}
	
	

}
