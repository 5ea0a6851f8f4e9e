/*
 * Request parameters for a shield call: a token plus the int ids tId and rwoId, serialized by
 * toJson and filled back by fromJson.
 */
package com.jalnotia.net.params.sixin;

import com.jalnotia.net.params.AbsParam;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamDoShield extends AbsParam {

	private static final long serialVersionUID = 1L;

	/*token*/
	public String token;
	
	/*用户id*/
	public int tId;
	
	/*屏蔽对象id*/
	public int rwoId;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		
		if(token != null)
			json.put("token", token);
		json.put("tId", tId);
		json.put("rwoId", rwoId);
		
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		// A null object leaves every field untouched, and an absent key keeps that field's current
		// value, so fromJson merges rather than resets.
		if(json == null) return;

		if(json.has("token"))
			token = json.getString("token");
		if(json.has("tId"))
			tId = json.getInt("tId");
		if(json.has("rwoId"))
			rwoId = json.getInt("rwoId");
	}

}
