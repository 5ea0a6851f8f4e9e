/*
 * Wraps a PraiseListData page inside the Data response under the key data, delegating both
 * directions to that nested object.
 */
package com.jalnotia.net.response;

import org.json.JSONException;
import org.json.JSONObject;

import com.jalnotia.utils.net.JsonBeanHelper;

/**
 * @category 赞列表
 */
public class PraiseListMore extends Data {

	private static final long serialVersionUID = 1L;

	/** 赞列表数据 */
	public PraiseListData data = new PraiseListData();

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		// data starts as an empty PraiseListData, so a fresh object still writes a data object
		// with zero counters.
		if (null != data) {
			json.put("data", data.toJson());
		}
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException,
			InstantiationException, JSONException {
		super.fromJson(json);
		if (json.has("data")) {
			data = (PraiseListData) JsonBeanHelper.parseObject(json, "data", PraiseListData.class);
		}
	}

}
