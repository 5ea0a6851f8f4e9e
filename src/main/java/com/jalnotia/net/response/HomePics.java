/*
 * Carries the list of HomePicInfo entries under "data" after the Data fields, with each entry
 * handling its own "smallpath" key.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePics extends Data {

	private static final long serialVersionUID = -8715595150239761502L;

	/**
	 * Empty by default, so toJson writes an empty "data" array unless fromJson has replaced it
	 * with a parsed list.
	 */
	public ArrayList<HomePicInfo> data = new ArrayList();

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		if (data != null) {
			json.put("data", JsonBeanHelper.toJsonArray(data));
		}
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException {
		super.fromJson(json);
		if (json.has("data")) {
			data = JsonBeanHelper.parseList(json, "data", HomePicInfo.class);
		}
	}

}
