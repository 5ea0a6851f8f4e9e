/*
 * Wraps one GroupMemberData, created eagerly so getData is non-null until setData replaces it.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class GroupMembers extends Data {

	public GroupMemberData data = new GroupMemberData();

	public GroupMemberData getData() {
		return data;
	}

	public void setData(GroupMemberData data) {
		this.data = data;
	}
}
