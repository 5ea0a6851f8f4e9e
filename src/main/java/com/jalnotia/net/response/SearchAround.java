/*
 * Extends the Data response with a SearchAroundData page nested under data, delegating both
 * directions to that object.
 */
package com.jalnotia.net.response;

import org.json.JSONException;
import org.json.JSONObject;

import com.jalnotia.utils.net.JsonBeanHelper;

public class SearchAround extends Data {

	private static final long serialVersionUID = 1L;

	public SearchAroundData data = new SearchAroundData();

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		// data starts as an empty SearchAroundData, so a fresh instance still writes a data object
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
			data = (SearchAroundData) JsonBeanHelper.parseObject(json, "data", SearchAroundData.class);
		}
	}

}
