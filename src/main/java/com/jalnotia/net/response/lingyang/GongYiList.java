/*
 * Parses a JSON object in two steps: the inherited fields through the base fromJson, then the
 * nested "data" object into a GongYiListData.
 */
package com.jalnotia.net.response.lingyang;

import com.jalnotia.net.response.Data;
import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class GongYiList extends Data {
	private static final long serialVersionUID = 1L;
	/**
	 * Non-null default, so a missing "data" key still leaves an empty GongYiListData for callers.
	 */
	public GongYiListData data = new GongYiListData();
	
	@Override
	public final void fromJson(JSONObject jsonObject) throws IllegalAccessException,
			InstantiationException, JSONException {
		super.fromJson(jsonObject);
		if (jsonObject.has("data")) {
			data = (GongYiListData) JsonBeanHelper.parseBean(jsonObject, "data", GongYiListData.class);
		}
	}
}
