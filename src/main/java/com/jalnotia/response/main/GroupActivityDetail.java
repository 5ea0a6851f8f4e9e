/*
 * Response wrapper for group activity detail; data starts as an empty GroupActivityDetailData, so
 * a fresh instance holds no null data.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class GroupActivityDetail extends Data {
	public GroupActivityDetailData data = new GroupActivityDetailData();

	public GroupActivityDetailData getData() {
		return data;
	}

	public void setData(GroupActivityDetailData data) {
		this.data = data;
	}
}
