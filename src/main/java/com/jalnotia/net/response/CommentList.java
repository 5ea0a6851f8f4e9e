/*
 * Comment list response: Data's JSON plus a CommentListData under the key data.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentList extends Data {
	/**
	 * 评论列表
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Starts as an empty CommentListData, so toJson writes a data object before any parse; a
	 * present data key swaps in a new instance from JsonBeanHelper.fromJsonBean.
	 */
	public CommentListData data = new CommentListData();

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();

		if(data != null)
			json.put("data", data.toJson());

		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException {
		super.fromJson(json);
		if(json.has("data"))
			data = (CommentListData) JsonBeanHelper.fromJsonBean(json, "data", CommentListData.class);
	}

}
