/*
 * Extends Data with a list of AppAdviseList entries. The list starts null, and setAppAdviseList
 * keeps the caller's list itself, not a copy, so later edits to that list show through here.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

import java.util.ArrayList;

public class AppRecomment extends Data {
	public ArrayList<AppAdviseList> appAdviseList;

	public ArrayList<AppAdviseList> getAppAdviseList() {
		return appAdviseList;
	}

	public void setAppAdviseList(ArrayList<AppAdviseList> appAdviseList) {
		this.appAdviseList = appAdviseList;
	}
}
