/*
 * Wraps a GroupMemberData object under "data" after the Data fields, leaving the member list and
 * count to that class.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 部落成员
 * 
 */
public class GroupMembers extends Data {

	private static final long serialVersionUID = 1L;
	/**
	 * Starts as an empty instance, so the "data" key is written even when no members were parsed.
	 */
	public GroupMemberData data = new GroupMemberData();

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		if (data != null) {
			json.put("data", data.toJson());
		}
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException {
		super.fromJson(json);
		if (json.has("data")) {
			data = (GroupMemberData) JsonBeanHelper.parseObject(json, "data", GroupMemberData.class);
		}
	}

}
