/*
 * Holds a list of EventInfo entries under the "data" key beside the fields Data carries. Both
 * directions run the Data step first and then write or read the list through JsonBeanHelper.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GetEvents extends Data {

	private static final long serialVersionUID = -8715595150239761502L;
	/**
	 * Stays null until fromJson sees a "data" key, so toJson leaves that key out for an object
	 * that was never parsed.
	 */
	public ArrayList<EventInfo> data;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		if (data != null) {
			json.put("data", JsonBeanHelper.toJsonArray(data));
		}
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException,
			InstantiationException, JSONException {
		super.fromJson(json);
		if (json.has("data")) {
			data = JsonBeanHelper.parseList(json, "data", EventInfo.class);
		}
	}
}
