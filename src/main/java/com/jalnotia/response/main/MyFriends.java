/*
 * Wraps one MyFriendsData, created up front so getData is non-null until setData replaces it.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

/**
   * 关注或粉丝
   */
public class MyFriends extends Data {
	public MyFriendsData data = new MyFriendsData();
	public MyFriendsData getData() {
		return data;
	}

	public void setData(MyFriendsData data) {
		this.data = data;
	}

}
