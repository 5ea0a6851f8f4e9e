/*
 * Extends Data with a list of DateFriendNew groups, starting empty, and a separate totalNum.
 * totalNum is never derived from the list: after setDateFriendNews with 3 groups it still reads 0
 * until setTotalNum runs.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

import java.util.ArrayList;

public class DateFriendNews extends Data {
	
	public ArrayList<DateFriendNew> dateFriendNews = new ArrayList<DateFriendNew>();
    public int totalNum;
	public ArrayList<DateFriendNew> getDateFriendNews() {
		return dateFriendNews;
	}
	public void setDateFriendNews(ArrayList<DateFriendNew> dateFriendNews) {
		this.dateFriendNews = dateFriendNews;
	}
	public int getTotalNum() { 
		return totalNum;
	}
	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}
	
	
	
}
