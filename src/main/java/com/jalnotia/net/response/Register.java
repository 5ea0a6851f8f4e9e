/*
 * Extends the Data response with the registered user's UserInfo under the key user.
 */
package com.jalnotia.net.response;

import org.json.JSONException;
import org.json.JSONObject;

public final class Register extends Data {
	private static final long serialVersionUID = 7541246250665460938L;

	public UserInfo user;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		if (null != user) {
			json.put("user", user.toJson());
		}
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException {
		// A null input returns before the superclass parse, leaving every field unchanged.
		if (null == json) {
			return;
		}
		super.fromJson(json);
		if (json.has("user")) {
			// A fresh UserInfo is built each time; getJSONObject throws JSONException if user is
			// not an object.
			user = new UserInfo();
			user.fromJson(json.getJSONObject("user"));
		}
	}

}
