/*
 * Article response: Data's JSON plus a nested ArticleDetailData under the key data, converted
 * through its toJson and JsonBeanHelper.fromJsonBean.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleDetail extends Data {
	/**
	 * 文章接口
	 */
	private static final long serialVersionUID = 1L;

	public ArticleDetailData data;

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
		// Without a data key the field keeps its prior value, which is null for a fresh instance.
		if(json.has("data"))
			data = (ArticleDetailData) JsonBeanHelper.fromJsonBean(json, "data", ArticleDetailData.class);
	}

}
