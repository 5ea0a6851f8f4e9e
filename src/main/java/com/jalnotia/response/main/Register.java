/*
 * Final Data subclass holding one UserInfo; neither the class nor its accessors can be overridden.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;
import com.jalnotia.response.usercenter.UserInfo;

public final class Register extends Data {

	public UserInfo user;

	public final UserInfo getUser() {
		return user;
	}

	public final void setUser(UserInfo user) {
		this.user = user;
	}
	
}
