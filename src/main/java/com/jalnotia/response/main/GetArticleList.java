/*
 * Extends Data with one GetArticleListData, created at construction, so getData returns non-null
 * until setData replaces it.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class GetArticleList extends Data {

	public GetArticleListData data = new GetArticleListData();

	public GetArticleListData getData() {
		return data;
	}

	public void setData(GetArticleListData data) {
		this.data = data;
	}

	
}
