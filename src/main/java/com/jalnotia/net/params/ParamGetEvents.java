/*
 * A single count, 5 unless set otherwise or read from JSON.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamGetEvents extends AbsParam {

	private static final long	serialVersionUID	= 1L;
	
	public int num = 5;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("num", num);
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		// Null input or a missing key keeps the count, so the default 5 survives.
		if (json != null) {
			if (json.has("num"))
				num = json.getInt("num");
		}
	}
}
