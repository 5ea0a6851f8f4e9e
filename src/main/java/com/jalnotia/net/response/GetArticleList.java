/*
 * Response that nests a GetArticleListData page under the data key, next to the bstatus from Data.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class GetArticleList extends Data {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts as an empty page so readers can use it before parsing. fromJson swaps it only when
	 * data is present.
	 */
	public GetArticleListData data = new GetArticleListData();

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject jObject = super.toJson();
		if (null != this.data) {
			jObject.put("data", this.data.toJson());
		}
		return jObject;
	}

	@Override
	public final void fromJson(JSONObject jObject)
			throws IllegalAccessException, InstantiationException, JSONException {
		super.fromJson(jObject);
		if (jObject.has("data")) {
			this.data = (GetArticleListData) JsonBeanHelper.parseBean(jObject,
					"data", GetArticleListData.class);
		}
	}
}
