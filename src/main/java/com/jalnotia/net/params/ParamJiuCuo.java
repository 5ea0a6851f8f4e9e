/*
 * Packs woId, itemId and a text content into a flat JSON request, and reads them back.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamJiuCuo extends AbsParam {

	private static final long serialVersionUID = -6888546105248026930L;

	public int woId;
	public int itemId;
	public String content;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("woId", woId);
		json.put("itemId", itemId);
		// content is put even when it is null. In that case org.json drops the key, so the result
		// matches a null check.
		json.put("content", content);
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		// A null json leaves all three fields untouched.
		if (json != null) {
			if (json.has("woId"))
				woId = json.getInt("woId");
			if (json.has("itemId"))
				itemId = json.getInt("itemId");
			if (json.has("content"))
				content = json.getString("content");
		}
	}
}
