/*
 * Wraps one Question, created eagerly so getData is non-null until setData replaces it.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class GetPublishQuestionData extends Data {

	public Question data = new Question();

	public Question getData() {
		return data;
	}

	public void setData(Question data) {
		this.data = data;
	}
}
