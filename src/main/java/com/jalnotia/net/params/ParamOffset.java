/*
 * Adds index/num paging to ParamUserId. The methods are not final, and ParamMyFriendsSearch
 * extends them by calling super first.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamOffset extends ParamUserId {

	private static final long serialVersionUID = -5883663821682912416L;

	// 起始索引
	public int index;
	// 记录数
	public int num;

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		json.put("index", index);
		json.put("num", num);
		return json;
	}

	@Override
	public void fromJson(JSONObject json) throws JSONException {
		super.fromJson(json);
		// Missing keys keep the current values, and a non-numeric value makes getInt throw
		// JSONException.
		if (json.has("index"))
			index = json.getInt("index");
		if (json.has("num"))
			num = json.getInt("num");
	}
}
