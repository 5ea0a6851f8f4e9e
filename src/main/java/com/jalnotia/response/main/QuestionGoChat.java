/*
 * Data subclass holding one QuestionGoChatData, created eagerly so getData returns non-null unless
 * setData(null) is called.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class QuestionGoChat extends Data {
	public QuestionGoChatData   data  = new QuestionGoChatData();

	public QuestionGoChatData getData() {
		return data;
	}

	public void setData(QuestionGoChatData data) {
		this.data = data;
	}

}
