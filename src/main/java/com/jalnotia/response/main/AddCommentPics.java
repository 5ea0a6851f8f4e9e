/*
 * Extends Data with one AddCommentPostsData field, created at construction, so getData returns
 * non-null unless setData stores null.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class AddCommentPics extends Data{
	public AddCommentPostsData data = new AddCommentPostsData();

	public AddCommentPostsData getData() {
		return data;
	}

	public void setData(AddCommentPostsData data) {
		this.data = data;
	}
}
