/*
 * Builds and reads a one-field request payload: the count num, default 6, is written to JSON under
 * "num" and read back from the same key.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamHomePic extends AbsParam {
	private static final long serialVersionUID = 1L;
	public int num = 6;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("num", num);
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		// A null object or a missing key leaves num unchanged, so the default 6 survives a partial
		// payload.
		if (json != null) {
			if (json.has("num")) {
				num = json.getInt("num");
			}
		}
	}
}
