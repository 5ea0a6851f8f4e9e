/*
 * Describes one uploaded item for publishing. Ints for owner, event, size and tId always go in,
 * while string metadata goes in only when non-null. Missing strings therefore become absent keys
 * rather than nulls, and fromJson reverses this, accepting partial input.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamPublishFile extends AbsParam {

	private static final long serialVersionUID = 1L;
	public int woId;
	public int eventId;
	public int height;
	public int width;
	public String title;
	public String info;
	public String suffix;
	public String itemtype;
	public String itemurl;
	public String token;
	public int tId;

	/**
	 * Not final, so a subclass can add keys after calling super.
	 */
	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("woId", woId);
		json.put("eventId", eventId);
		json.put("height", height);
		json.put("width", width);
		// The int fields have no unset state, so a default of 0 is sent like any other value.
		json.put("tId", tId);
		// The order of puts has no effect on the result, because JSONObject keys are unordered.
		if (token != null)
			json.put("token", token);
		if (title != null)
			json.put("title", title);
		if (info != null)
			json.put("info", info);
		if (suffix != null)
			json.put("suffix", suffix);
		if (itemtype != null)
			json.put("itemtype", itemtype);
		if (itemurl != null)
			json.put("itemurl", itemurl);
		return json;
	}

	@Override
	public void fromJson(JSONObject json) throws JSONException {
		// A null json does nothing. A key holding a non-numeric value makes getInt throw
		// JSONException, and any fields assigned before that point stay changed.
		if (json != null) {
			if (json.has("woId"))
				woId = json.getInt("woId");
			if (json.has("eventId"))
				eventId = json.getInt("eventId");
			if (json.has("height"))
				height = json.getInt("height");
			if (json.has("width"))
				width = json.getInt("width");
			if (json.has("title"))
				title = json.getString("title");
			if (json.has("info"))
				info = json.getString("info");
			if (json.has("suffix"))
				suffix = json.getString("suffix");
			if (json.has("itemtype"))
				itemtype = json.getString("itemtype");
			if (json.has("itemurl"))
				itemurl = json.getString("itemurl");
			if (json.has("token"))
				token = json.getString("token");
			if (json.has("tId"))
				tId = json.getInt("tId");
		}
	}

}
