/*
 * Groups a UserInfo with five counters for fans, followed users, new dynamics, new followed
 * dynamics and new messages. Each counter is a boxed Integer, so one the response leaves out stays
 * null, and unboxing it into an int throws NullPointerException.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;
import com.jalnotia.response.usercenter.UserInfo;

public class UserCenter   extends Data{

	public UserInfo userInfo;
	/**
	 * Integer rather than int, so check for null before doing arithmetic.
	 */
	public Integer fansTotal;
	public Integer focusTotal;
	public Integer dynamicNewNum;
	public Integer focusDynamicNewNum;
	public Integer messageNewNum;
	public Integer getDynamicNewNum() {
		return dynamicNewNum;
	}
	public Integer getFansTotal() {
		return fansTotal;
	}
	public Integer getFocusDynamicNewNum() {
		return focusDynamicNewNum;
	}
	public Integer getFocusTotal() {
		return focusTotal;
	}
	public Integer getMessageNewNum() {
		return messageNewNum;
	}
	public UserInfo getUserInfo() {
		return userInfo;
	}
	public void setDynamicNewNum(Integer dynamicNewNum) {
		this.dynamicNewNum = dynamicNewNum;
	}
	public void setFansTotal(Integer fansTotal) {
		this.fansTotal = fansTotal;
	}
	public void setFocusDynamicNewNum(Integer focusDynamicNewNum) {
		this.focusDynamicNewNum = focusDynamicNewNum;
	}
	public void setFocusTotal(Integer focusTotal) {
		this.focusTotal = focusTotal;
	}
	public void setMessageNewNum(Integer messageNewNum) {
		this.messageNewNum = messageNewNum;
	}
	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}




}
