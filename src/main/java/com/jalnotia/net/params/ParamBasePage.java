/*
 * Paging values start and num, written to and read from JSON. The methods are not final, so
 * subclasses can add keys.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamBasePage extends AbsParam {

	private static final long serialVersionUID = 1L;
	public int start;
	public int num;

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("start", start);
		json.put("num", num);
		return json;
	}

	@Override
	public void fromJson(JSONObject json) throws JSONException {
		// Null input or missing keys leave the current values.
		if (json != null) {
			if (json.has("start"))
				start = json.getInt("start");
			if (json.has("num"))
				num = json.getInt("num");
		}
	}
}
