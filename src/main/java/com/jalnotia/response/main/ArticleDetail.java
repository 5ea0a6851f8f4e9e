/*
 * Extends Data with one ArticleDetailData, which starts null, so check getData before reading its
 * fields.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class ArticleDetail extends Data{
    public ArticleDetailData data;

	public ArticleDetailData getData() {
		return data;
	}

	public void setData(ArticleDetailData data) {
		this.data = data;
	}
}
