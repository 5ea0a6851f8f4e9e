/*
 * Extends Data with one CommentListData, created at construction so getData is non-null until
 * replaced.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class CommentList extends Data{
	 
	public CommentListData data = new CommentListData();

	public CommentListData getData() {
		return data;
	}

	public void setData(CommentListData data) {
		this.data = data;
	}

	
}
