/*
 * Response wrapper for a tag search. Besides the base Data fields and a TagListData payload, it
 * keeps the ParamSearchTag request parameters read from "reqparams". toJson writes the base fields
 * plus "data" but never writes reqparams.
 */
package com.jalnotia.net.response.tag;

import com.jalnotia.net.params.tag.ParamSearchTag;
import com.jalnotia.net.response.Data;
import com.jalnotia.utils.net.NetJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TagList extends Data {
	private static final long serialVersionUID = 1L;
	public TagListData data;
	public ParamSearchTag reqparams;

	public TagList() {
		data = new TagListData();
		reqparams = new ParamSearchTag();
	}

	@Override
	public final JSONObject toJson() throws JSONException {
		final JSONObject result = super.toJson();
		// This only guards data itself; TagListData.toJson returns null, so null is what gets put
		// under "data".
		if (data != null) {
			result.put("data", data.toJson());
		}
		return result;
	}

	@Override
	public final void fromJson(JSONObject jsonobject) throws IllegalAccessException, InstantiationException, JSONException {
		super.fromJson(jsonobject);
		if (jsonobject.has("data"))
			data = (TagListData) NetJsonUtils.parseObject(jsonobject, "data", TagListData.class);
		if (jsonobject.has("reqparams"))
			reqparams = (ParamSearchTag) NetJsonUtils.parseObject(jsonobject, "reqparams", ParamSearchTag.class);
	}
}
