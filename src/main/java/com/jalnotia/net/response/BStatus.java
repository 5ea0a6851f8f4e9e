/*
 * Status block with a numeric code and two optional strings, mapped to and from a JSONObject.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class BStatus implements JsonParseable {
	private static final long serialVersionUID = 1L;
	/**
	 * 错误码 0-ok，负数-error
	 */
	public int code;
	
	public String desc;
	public String info;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		// code is always written, so a fresh instance reports 0, while desc and info appear only
		// when non-null.
		json.put("code", code);
		if(desc != null)
			json.put("desc", desc);
		if(info != null)
			json.put("info", info);
		
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		// A null object returns at once and keeps the current values.
		if(json == null) return;
		
		if(json.has("code"))
			code = json.getInt("code");
		if(json.has("desc"))
			desc = json.getString("desc");
		if(json.has("info"))
			info = json.getString("info");
		
	}
}
