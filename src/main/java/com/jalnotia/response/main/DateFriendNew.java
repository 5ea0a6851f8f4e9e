/*
 * Pairs a date string with a list of FriendNew items. Both start null, and the setter keeps the
 * given list as is.
 */
package com.jalnotia.response.main;

import java.util.ArrayList;

public class DateFriendNew {
	
	public String date;
	public ArrayList<FriendNew> friendNews;
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public ArrayList<FriendNew> getFriendNews() {
		return friendNews;
	}
	public void setFriendNews(ArrayList<FriendNew> friendNews) {
		this.friendNews = friendNews;
	}
}
