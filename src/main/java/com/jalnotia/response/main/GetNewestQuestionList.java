/*
 * Wraps one GetNewestQuestionData, created eagerly so getData returns a non-null page until
 * setData replaces it.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class GetNewestQuestionList extends Data {

	public GetNewestQuestionData data = new GetNewestQuestionData();

	public GetNewestQuestionData getData() {
		return data;
	}

	public void setData(GetNewestQuestionData data) {
		this.data = data;
	}

}
