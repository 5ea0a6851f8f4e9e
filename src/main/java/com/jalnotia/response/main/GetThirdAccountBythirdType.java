/*
 * Pairs a ThirdAccountFriend list with a separate totalNum count. The list is null until set and
 * totalNum is 0, and the setter stores the given list reference without copying or checking it.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

import java.util.ArrayList;

public class GetThirdAccountBythirdType extends Data {

	public ArrayList<ThirdAccountFriend> thirdAccountFriends;
	public int totalNum;
	
	public ArrayList<ThirdAccountFriend> getThirdAccountFriends() {
		return thirdAccountFriends;
	}
	public int getTotalNum() {
		return totalNum;
	}
	public void setThirdAccountFriends(
			ArrayList<ThirdAccountFriend> thirdAccountFriends) {
		this.thirdAccountFriends = thirdAccountFriends;
	}
	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}
	
	
}
