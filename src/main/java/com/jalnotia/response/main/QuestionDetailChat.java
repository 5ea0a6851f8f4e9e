/*
 * Data subclass wrapping one QuestionDetailChatData, created eagerly so getData is non-null unless
 * setData stores null.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

/***
 * 提问详情对话返回的Json
 */
public class QuestionDetailChat extends Data {
	public QuestionDetailChatData   data  = new QuestionDetailChatData();

	public QuestionDetailChatData getData() {
		return data;
	}

	public void setData(QuestionDetailChatData data) {
		this.data = data;
	}
	
}
