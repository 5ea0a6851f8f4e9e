/*
 * Carries a token, held as uuid, and tId. The methods are not final, so subclasses can extend the
 * JSON.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamBaseUTid extends AbsParam {

	private static final long	serialVersionUID	= 1L;
	public String				uuid;
	public int					tId;

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		// The token is omitted when null, while tId is always sent, 0 by default.
		if (uuid != null) {
			json.put("token", uuid);
		}
		json.put("tId", tId);
		return json;
	}

	@Override
	public void fromJson(JSONObject json) throws JSONException {
		// Null input or missing keys keep current values.
		if (json != null) {
			if (json.has("token"))
				uuid = json.getString("token");
			if (json.has("tId"))
				tId = json.getInt("tId");
		}
	}
}
