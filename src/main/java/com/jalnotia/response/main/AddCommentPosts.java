/*
 * Extends TieziAddComment with a comment field holding an AddCommentPostsData, built at
 * construction, so getComment returns an object until setComment replaces it.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class AddCommentPosts extends TieziAddComment
{

    public AddCommentPostsData comment = new AddCommentPostsData();

	public AddCommentPostsData getComment() {
		return comment;
	}

	public void setComment(AddCommentPostsData comment) {
		this.comment = comment;
	}
}
