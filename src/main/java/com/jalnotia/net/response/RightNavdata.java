/*
 * Wraps a single string under the key flag; toJson omits it when null and fromJson sets it only
 * when the key is present.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class RightNavdata implements JsonParseable {

	private static final long serialVersionUID = 1L;

	public String flag;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		if (null != flag) {
			json.put("flag", flag);
		}
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		if (json.has("flag")) {
			flag = json.getString("flag");
		}
	}

}
