/*
 * Extends the Data response with a list of ReCommentWenWen entries under wenwenList, written when
 * non-null and rebuilt through JsonBeanHelper when the key is present.
 */
package com.jalnotia.net.response;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.jalnotia.utils.net.JsonBeanHelper;

public class RecommentWenWenList extends Data {
	private static final long serialVersionUID = 1L;

	/**
	 * Null on a fresh instance, and still null after fromJson if wenwenList is missing.
	 */
	public ArrayList<ReCommentWenWen> wenwenList;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		if (null != wenwenList) {
			json.put("wenwenList", JsonBeanHelper.toJsonArray(wenwenList));
		}
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException,
			InstantiationException, JSONException {
		super.fromJson(json);
		if (json.has("wenwenList")) {
			wenwenList = JsonBeanHelper.parseList(json, "wenwenList", ReCommentWenWen.class);
		}
	}

}
