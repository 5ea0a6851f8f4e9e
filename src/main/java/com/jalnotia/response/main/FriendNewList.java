/*
 * Extends Data with a list of CommentInfo that starts null, and a totalNum set on its own, never
 * computed from the list's size.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

import java.util.ArrayList;

public class FriendNewList extends Data {

	public ArrayList<CommentInfo> commentList;
	public int totalNum;
	public ArrayList<CommentInfo> getCommentList() {
		return commentList;
	}
	public void setCommentList(ArrayList<CommentInfo> commentList) {
		this.commentList = commentList;
	}
	public int getTotalNum() {
		return totalNum;
	}
	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

}
