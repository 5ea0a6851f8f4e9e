/*
 * Extends Data with one GetExpertCommentData, created at construction, so getData returns an
 * object whose list is empty, not null, until replaced.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

/*
 * 取专家评论列表
 */
public class GetExpertCommentList extends Data {
	
    public GetExpertCommentData data = new GetExpertCommentData();

	public GetExpertCommentData getData() {
		return data;
	}

	public void setData(GetExpertCommentData data) {
		this.data = data;
	}

	
}
