/*
 * ParamUserId's keys plus an integer friendWoId.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParamDelFrnd extends ParamUserId{

	private static final long	serialVersionUID		= -4772975097602535941L;
	public int friendWoId;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		// Sent as 0 when never set.
		json.put("friendWoId", friendWoId);
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		super.fromJson(json);
		// An absent key keeps the current id.
		if(json.has("friendWoId"))
			friendWoId=json.getInt("friendWoId");
	}
}
