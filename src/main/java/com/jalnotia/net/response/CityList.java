/*
 * City list response: Data's JSON plus a CityListData under the key data.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class CityList extends Data {
	private static final long serialVersionUID = 1L;

	/**
	 * Starts non-null, so toJson writes data before any parse; a present data key replaces it with
	 * the result of JsonBeanHelper.fromJsonBean.
	 */
	public CityListData data = new CityListData();

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		if (data != null)
			json.put("data", data.toJson());

		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException {
		super.fromJson(json);
		if (json.has("data"))
			data = (CityListData) JsonBeanHelper.fromJsonBean(json, "data", CityListData.class);
	}

}
