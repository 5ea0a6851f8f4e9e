/*
 * Extends Data with a MyNewsFollowCount under frdstat, a list of MyNew and a totalNum. frdstat and
 * list are created at construction, so their getters are non-null until set to null. totalNum is
 * set on its own, never counted from the list.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

import java.util.ArrayList;

public class DateMyNews extends Data {
	
	public MyNewsFollowCount frdstat = new MyNewsFollowCount();
	
	public MyNewsFollowCount getFrdstat() {
		return frdstat;
	}

	public void setFrdstat(MyNewsFollowCount frdstat) {
		this.frdstat = frdstat;
	}



	public ArrayList<MyNew> list = new ArrayList<MyNew>();
	public int totalNum;
	public ArrayList<MyNew> getList() {
		return list;
	}

	public void setList(ArrayList<MyNew> list) {
		this.list = list;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum; 
	}

	
}
