/*
 * Wraps one UserGroupInfo object under "data" after the Data fields, leaving that object's own
 * layout to UserGroupInfo.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群（部落）详细信息
 * 
 */
public class GroupDetail extends Data {

	private static final long serialVersionUID = 1L;
	/**
	 * A fresh empty instance means toJson writes "data" even if nothing was parsed; fromJson swaps
	 * it only when the key exists.
	 */
	public UserGroupInfo data = new UserGroupInfo();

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
			data = (UserGroupInfo) JsonBeanHelper.parseObject(json, "data", UserGroupInfo.class);
		}
	}

}
