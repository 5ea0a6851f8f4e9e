/*
 * Friend-search request built on ParamOffset paging. It adds a keyName filter, tId and a token.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的好友 接口效验实体
 */
public class ParamMyFriendsSearch extends ParamOffset {

	private static final long serialVersionUID = 1L;

	public String keyName;
	public int tId;
	public String uuid;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		// The uuid field travels under the JSON key token, and fromJson maps it back from the same
		// key.
		if (uuid != null)
			json.put("token", uuid);
		if (keyName != null)
			json.put("keyName", keyName);
		// tId is always sent, as 0 when unset.
		json.put("tId", tId);
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		super.fromJson(json);
		if (json.has("token"))
			uuid = json.getString("token");
		if (json.has("keyName"))
			keyName = json.getString("keyName");
		if (json.has("tId"))
			tId = json.getInt("tId");
	}

}
