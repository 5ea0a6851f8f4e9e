/*
 * Parses a JSON object in two steps: the inherited fields through the base fromJson, then the
 * nested "data" object into a ZhuanQuData.
 */
package com.jalnotia.net.response.lingyang;

import com.jalnotia.net.response.Data;
import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhuanQu extends Data {
	private static final long serialVersionUID = 1L;
	/**
	 * Non-null default, so callers get an empty ZhuanQuData when "data" is absent.
	 */
	public ZhuanQuData data = new ZhuanQuData();
	
	@Override
	public final void fromJson(JSONObject jsonObject) throws IllegalAccessException,
			InstantiationException, JSONException {
		super.fromJson(jsonObject);
		if (jsonObject.has("data")) {
			data = (ZhuanQuData) JsonBeanHelper.parseBean(jsonObject, "data", ZhuanQuData.class);
		}
	}
}
