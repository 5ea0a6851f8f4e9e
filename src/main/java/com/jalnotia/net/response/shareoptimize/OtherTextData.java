/*
 * Holds one "text" string from a response payload; fromJson leaves text untouched when the key is
 * absent, and toJson returns null instead of any JSON.
 */
package com.jalnotia.net.response.shareoptimize;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherTextData implements JsonParseable {
	private static final long serialVersionUID = 1L;
	public String       text;

	@Override
	public final JSONObject toJson() {
		return null;
	}

	@Override
	public final void fromJson(JSONObject jsonobject) throws JSONException {
		if (jsonobject.has("text"))
			text = jsonobject.getString("text");
	}
}
