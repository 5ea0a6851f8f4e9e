/*
 * Holds a login token reply parsed from flat JSON: an error code and message, an access token with
 * its expires_in value, a refresh token, an openid and a scope. Each field is set only when its
 * key exists; toJson returns null.
 */
package com.jalnotia.net.response.tag;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiXinLoginResp implements JsonParseable {
	private static final long serialVersionUID = 1L;
	public int errcode;
	public String errmsg;
	public long expires_in;
	public String access_token;
	public String refresh_token;
	public String openid;
	public String scope;

	public WeiXinLoginResp() {
	}

	@Override
	public final JSONObject toJson() {
		return null;
	}

	@Override
	public final void fromJson(JSONObject jsonobject) throws JSONException {
		// errcode stays 0 when the key is missing, so a 0 alone cannot tell a success reply from
		// one without the field.
		if (jsonobject.has("errcode"))
			errcode = jsonobject.getInt("errcode");
		if (jsonobject.has("errmsg"))
			errmsg = jsonobject.getString("errmsg");
		if (jsonobject.has("expires_in"))
			expires_in = jsonobject.getLong("expires_in");
		if (jsonobject.has("access_token"))
			access_token = jsonobject.getString("access_token");
		if (jsonobject.has("refresh_token"))
			refresh_token = jsonobject.getString("refresh_token");
		if (jsonobject.has("openid"))
			openid = jsonobject.getString("openid");
		if (jsonobject.has("scope"))
			scope = jsonobject.getString("scope");
	}
}
