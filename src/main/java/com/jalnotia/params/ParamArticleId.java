/*
 * Carries one articleId, 0 until set, alongside the inherited AbsParam request fields.
 */
package com.jalnotia.params;

public class ParamArticleId extends AbsParam {
	public int articleId;

	public int getArticleId() {
		return articleId;
	}

	public void setArticleId(int articleId) {
		this.articleId = articleId;
	}

}
