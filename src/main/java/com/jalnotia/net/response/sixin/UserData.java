/*
 * User info bean that round-trips through JSON with the short keys oID, oName and oIcon: toJson
 * writes them, fromJson reads them back, and fromJsonString parses raw text before delegating to
 * fromJson.
 */
package com.jalnotia.net.response.sixin;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用戶信息
 */
public class UserData implements JsonParseable {
	private static final long serialVersionUID = 1L;
	public int woId;
	public String name = "";
	public String icon = "";

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("oID", woId);
		json.put("oName", name);
		json.put("oIcon", icon);
		return json;
	}

	/**
	 * A null or zero-length string leaves the fields unchanged; text that is not a JSON object
	 * makes the JSONObject constructor throw JSONException.
	 */
	public final void fromJsonString(String fromName) throws JSONException {
		if (fromName != null && fromName.length() != 0) {
			JSONObject json = new JSONObject(fromName);
			fromJson(json);
		}
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		// A null object is ignored, so fields keep their current values.
		if(json!=null){
			if (json.has("oID"))
				woId = json.getInt("oID");
			if (json.has("oName"))
				name = json.getString("oName");
			if (json.has("oIcon"))
				icon = json.getString("oIcon");
		}
	}
}
