/*
 * Holds three int counters, each 0 until set; they are stored independently, so nothing here keeps
 * newFsiNum at or below allFsiNum.
 */
package com.jalnotia.response.main;

/**
   * 关注统计
   */
public class MyNewsFollowCount {
	public int allFrdNum;//好友总数
	public int allFsiNum;//TA关注的时光数
	public int newFsiNum;//TA关注的时光中有新文章
	
	public int getAllFrdNum() {
		return allFrdNum;
	}
	public void setAllFrdNum(int allFrdNum) {
		this.allFrdNum = allFrdNum;
	}
	public int getAllFsiNum() {
		return allFsiNum;
	}
	public void setAllFsiNum(int allFsiNum) {
		this.allFsiNum = allFsiNum;
	}
	public int getNewFsiNum() {
		return newFsiNum;
	}
	public void setNewFsiNum(int newFsiNum) {
		this.newFsiNum = newFsiNum;
	}
}
