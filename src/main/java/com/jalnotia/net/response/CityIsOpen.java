/*
 * Response that adds a CityIsOpenData under the key data to Data's JSON form.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class CityIsOpen extends Data {
	/**
	 * 城市是否开通
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Initialized so that toJson writes a data object even when no data key was parsed; a present
	 * key replaces it with a new instance from JsonBeanHelper.
	 */
	public CityIsOpenData data = new CityIsOpenData();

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
			data = (CityIsOpenData) JsonBeanHelper.fromJsonBean(json, "data", CityIsOpenData.class);
	}

}
