/*
 * Holds one small picture path and maps it to and from the "smallpath" key. A null path is left
 * out on write, and an absent key leaves the field untouched on read.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页图片（小图地址）
 * 
 */
public class HomePicInfo implements JsonParseable {

	private static final long serialVersionUID = 1L;

	public String smallpath;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		if (smallpath != null) {
			json.put("smallpath", smallpath);
		}
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		if (json.has("smallpath")) {
			smallpath = json.getString("smallpath");
		}
	}
}
