/*
 * Extends Data with one CommentInfo, which has no initializer, so getComment returns null until
 * setComment runs.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class AddPicCommentResp extends Data{
	public CommentInfo comment;
	public CommentInfo getComment() {
		return comment;
	}
	
	public void setComment(CommentInfo commentInfo) {
		this.comment = commentInfo;
	}
}
