/*
 * Parses a combined search response: the base Data fields are read first, then a "data" object,
 * when present, replaces the default empty SearchAllData through JsonBeanHelper.parseObject.
 */
package com.jalnotia.net.response.search;

import com.jalnotia.net.response.Data;
import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchAll extends Data {
	private static final long serialVersionUID = 1L;
	/**
	 * Starts as an empty instance, so callers can read it even when the response has no "data"
	 * key.
	 */
	public SearchAllData data = new SearchAllData();
	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException {
		super.fromJson(json);
		if(json.has("data")){
			data = (SearchAllData) JsonBeanHelper.parseObject(json,"data" ,SearchAllData.class);
		}
	}
}
