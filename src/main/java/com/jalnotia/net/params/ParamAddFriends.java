/*
 * Adds a friend id string to the keys ParamUserId writes and reads.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParamAddFriends extends ParamUserId{

	private static final long	serialVersionUID		= 1L;
	public String friendWoIds;
	
	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		// A null id is left out of the JSON.
		if(friendWoIds!=null)
		json.put("friendWoIds", friendWoIds);
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		super.fromJson(json);
		// A missing key keeps the current value.
		if(json.has("friendWoIds"))
			friendWoIds=json.getString("friendWoIds");
	}
}
