/*
 * Parameters for marking messages read: a token, tId and msgType, mapped to a JSONObject and back.
 */
package com.jalnotia.net.params.sixin;

import com.jalnotia.net.params.AbsParam;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamSetMsgsRead extends AbsParam {
	private static final long serialVersionUID = 1L;

	public String token;	
	
	/**
	 * 用户id
	 */
	public int tId;

	/*
	 * 消息类型(1私信)
	 * */
	public int msgType;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		
		if(token != null)
			json.put("token", token);
		json.put("tId", tId);
		json.put("msgType", msgType);
		
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		// getInt throws JSONException when a present value cannot be read as an int, and any
		// fields assigned before that point keep their new values.
		if(json == null) return;

		if(json.has("token"))
			token = json.getString("token");
		if(json.has("tId"))
			tId = json.getInt("tId");
		if(json.has("msgType"))
			msgType = json.getInt("msgType");
	}
}
