/*
 * Holds a UserInfo plus isFocus, focusTotal and fansTotal values, each read and written through
 * its own accessor pair.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;
import com.jalnotia.response.usercenter.UserInfo;

public class GetUserInfo extends Data {
	/**
	 * These values are Integer, not int, so they are null until set, and unboxing a null into an
	 * int throws NullPointerException.
	 */
	public Integer isFocus;
	public UserInfo userInfo;
	public Integer focusTotal;
	public Integer fansTotal;

	public Integer getFansTotal() {
		return fansTotal;
	}

	public Integer getFocusTotal() {
		return focusTotal;
	}

	public Integer getIsFocus() {
		return isFocus;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setFansTotal(Integer fansTotal) {
		this.fansTotal = fansTotal;
	}

	public void setFocusTotal(Integer focusTotal) {
		this.focusTotal = focusTotal;
	}

	public void setIsFocus(Integer isFocus) {
		this.isFocus = isFocus;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

}
