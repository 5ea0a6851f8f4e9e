/*
 * Wraps one StoreCommentData payload, created eagerly, so getData is non-null until setData(null)
 * is called.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class StoreCommentList extends Data {

	public StoreCommentData getData() {
		return data;
	}

	public void setData(StoreCommentData data) {
		this.data = data;
	}

	public StoreCommentData data = new StoreCommentData();

}
