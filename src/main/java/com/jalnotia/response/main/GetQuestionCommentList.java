/*
 * Wraps one QuestionCommentData, created eagerly so getData returns a non-null object until
 * setData replaces it.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class GetQuestionCommentList extends Data {

	public QuestionCommentData data = new QuestionCommentData();

	public QuestionCommentData getData() {
		return data;
	}

	public void setData(QuestionCommentData data) {
		this.data = data;
	}

}
