/*
 * Wraps a GetGroupBannerData object under the "data" key after the Data fields are handled. The
 * left and right banner lists are handled by that class.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class GetGroupBanner extends Data {

	private static final long serialVersionUID = 1L;
	/**
	 * Starts as an empty instance, so toJson emits a "data" object even when fromJson found no
	 * such key.
	 */
	public GetGroupBannerData data = new GetGroupBannerData();

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		if (data != null) {
			json.put("data", data.toJson());
		}
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException {
		super.fromJson(json);
		if (json.has("data")) {
			data = (GetGroupBannerData) JsonBeanHelper.parseObject(json, "data", GetGroupBannerData.class);
		}
	}

}
