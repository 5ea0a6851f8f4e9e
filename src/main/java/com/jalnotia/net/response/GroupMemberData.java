/*
 * Holds a member count and a list of GroupMember entries as a standalone JSONObject. It is the
 * nested "data" payload of GroupMembers.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupMemberData implements JsonParseable {

	private static final long serialVersionUID = 1L;

	public int totalNum;

	/**
	 * A raw-typed empty list by default, so toJson emits an empty array; fromJson replaces it with
	 * the parsed GroupMember list when "list" exists.
	 */
	public ArrayList<GroupMember> list = new ArrayList();

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("totalNum", totalNum);
		if (list != null) {
			json.put("list", JsonBeanHelper.toJsonArray(list));
		}
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException {
		if (json.has("totalNum")) {
			totalNum = json.getInt("totalNum");
		}

		if (json.has("list")) {
			list = JsonBeanHelper.parseList(json, "list", GroupMember.class);
		}
	}

}
