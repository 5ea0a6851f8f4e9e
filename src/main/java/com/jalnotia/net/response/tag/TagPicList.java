/*
 * Response wrapper for pictures found by a tag search: the payload is a GetPicByMeng and the
 * request parameters are kept as a ParamSearchTag. fromJson parses the base fields, then "data"
 * and "reqparams", each only when present, so absent keys keep the objects made in the
 * constructor.
 */
package com.jalnotia.net.response.tag;

import com.jalnotia.net.params.tag.ParamSearchTag;
import com.jalnotia.net.response.Data;
import com.jalnotia.net.response.GetPicByMeng;
import com.jalnotia.utils.net.NetJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TagPicList extends Data {
	private static final long serialVersionUID = 1L;
	public GetPicByMeng data;
	public ParamSearchTag reqparams;

	public TagPicList() {
		data = new GetPicByMeng();
		reqparams = new ParamSearchTag();
	}

	@Override
	public final JSONObject toJson() throws JSONException {
		final JSONObject result = super.toJson();
		// Only the payload's own JSON is added here; reqparams is not serialised.
		if (data != null) {
			result.put("data", data.toJson());
		}
		return result;
	}

	@Override
	public final void fromJson(JSONObject jsonobject) throws IllegalAccessException, InstantiationException, JSONException {
		super.fromJson(jsonobject);
		if (jsonobject.has("data"))
			data = (GetPicByMeng) NetJsonUtils.parseObject(jsonobject, "data", GetPicByMeng.class);
		if (jsonobject.has("reqparams"))
			reqparams = (ParamSearchTag) NetJsonUtils.parseObject(jsonobject, "reqparams", ParamSearchTag.class);
	}
}
