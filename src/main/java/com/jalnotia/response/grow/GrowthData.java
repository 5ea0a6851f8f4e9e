/*
 * Groups one user record, a growth breakdown, a rank number and a top list of user records.
 */
package com.jalnotia.response.grow;

import java.util.ArrayList;

public class GrowthData {

	public GrowUserInfo user = new GrowUserInfo();
	/**
	 * Unlike user and top, growth has no initializer and stays null until setGrowth is called.
	 */
	public MyGrowth growth;
	public int rank;
	/**
	 * Starts as an empty list, so iterating over it works before anything is set.
	 */
	public ArrayList<GrowUserInfo> top = new ArrayList<GrowUserInfo>();

	public MyGrowth getGrowth() {
		return growth;
	}

	public int getRank() {
		return rank;
	}

	public ArrayList<GrowUserInfo> getTop() {
		return top;
	}

	public GrowUserInfo getUser() {
		return user;
	}

	public void setGrowth(MyGrowth growth) {
		this.growth = growth;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setTop(ArrayList<GrowUserInfo> top) {
		this.top = top;
	}

	public void setUser(GrowUserInfo user) {
		this.user = user;
	}

}
