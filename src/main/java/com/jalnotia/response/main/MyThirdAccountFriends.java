/*
 * Holds a list of ThirdAccountList entries that starts as null rather than empty, so the result of
 * getFriends needs a null check before iteration.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

import java.util.ArrayList;

public class MyThirdAccountFriends extends Data{
	public ArrayList<ThirdAccountList> friends;

	public ArrayList<ThirdAccountList> getFriends() {
		return friends;
	}

	public void setFriends(ArrayList<ThirdAccountList> friends) {
		this.friends = friends;
	}
}
