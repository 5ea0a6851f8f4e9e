/*
 * Adds a group id to the ParamUserId request fields. groupId is always written, even when it is 0.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamGroupId extends ParamUserId {

	private static final long serialVersionUID = 1L;

	public int groupId;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		json.put("groupId", groupId);
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		super.fromJson(json);
		// An absent key leaves groupId unchanged.
		if (json.has("groupId"))
			groupId = json.getInt("groupId");
	}
}
