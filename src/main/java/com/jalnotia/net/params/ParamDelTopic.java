/*
 * A woId and an id, both sent as JSON ints.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamDelTopic extends AbsParam {

	private static final long	serialVersionUID	= 1L;
	public int    				woId;
	public int    				id;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("woId", woId);
		json.put("id", id);
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		// Null input or missing keys leave the fields unchanged.
		if (json != null) {
			if (json.has("woId")) 
				woId = json.getInt("woId");
			if (json.has("id")) 
				id = json.getInt("id");
		}
	}
}
