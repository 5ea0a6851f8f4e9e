/*
 * Adds a user id, user type, marked id and topic id to the offset parameters. Both toJson and
 * fromJson call ParamOffset first, so its keys and these share one JSON object.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamItTimes extends ParamOffset {

	private static final long serialVersionUID = 1L;

	public String uuid;
	// 执行用户类型
	public int utype = 10;
	// 标记wo id
	public int itWoId;
	// 话题ID
	public int tId;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		// uuid is sent under the key "token", not "uuid"; fromJson reads it back from "token".
		json.put("token", uuid);
		// 执行用户类型
		json.put("utype", utype);
		json.put("itWoId", itWoId);
		json.put("tId", tId);
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		super.fromJson(json);
		if (json.has("token")) {
			uuid = json.getString("token");
		}
		// A missing key keeps the current value, so utype stays 10 unless the payload carries one.
		if (json.has("utype")) {
			utype = json.getInt("utype");
		}
		if (json.has("itWoId")) {
			itWoId = json.getInt("itWoId");
		}
		// 话题ID
		if (json.has("tId")) {
			tId = json.getInt("tId");
		}
	}

}
