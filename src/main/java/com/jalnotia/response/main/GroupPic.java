/*
 * Wraps one GroupPicData, created eagerly so getData is non-null until setData replaces it.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class GroupPic extends Data {

	public GroupPicData data = new GroupPicData();

	public GroupPicData getData() {
		return data;
	}

	public void setData(GroupPicData data) {
		this.data = data;
	}

}
