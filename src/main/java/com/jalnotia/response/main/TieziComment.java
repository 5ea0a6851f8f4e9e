/*
 * Wraps one TieziCommentData payload, created eagerly, so getData is non-null until setData(null)
 * is called.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class TieziComment extends Data {

	public TieziCommentData getData() {
		return data;
	}

	public void setData(TieziCommentData data) {
		this.data = data;
	}

	public TieziCommentData data = new TieziCommentData();

}
