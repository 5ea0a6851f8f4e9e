/*
 * Wraps one UserGroupInfo, created eagerly so getData is non-null until setData replaces it.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class GroupDetail extends Data {

	public UserGroupInfo data = new UserGroupInfo();

	public UserGroupInfo getData() {
		return data;
	}

	public void setData(UserGroupInfo data) {
		this.data = data;
	}
}
