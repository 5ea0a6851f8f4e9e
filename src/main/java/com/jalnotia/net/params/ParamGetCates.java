/*
 * raceId and ecode, both sent as JSON ints.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamGetCates extends AbsParam{

	private static final long	serialVersionUID	= 1L;
	public int    				raceId;
	public int    				ecode;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		// Both are always sent, 0 when never set.
		json.put("ecode", ecode);
		json.put("raceId", raceId);
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		// Null input or missing keys keep current values.
		if (json != null) {
			if (json.has("ecode")) 
				ecode = json.getInt("ecode");
			if (json.has("raceId")) 
				raceId = json.getInt("raceId");
		}
	}
}
