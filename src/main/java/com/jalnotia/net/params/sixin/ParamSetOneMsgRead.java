/*
 * Parameters for marking one message read: the same token, tId and msgType as ParamSetMsgsRead
 * plus msgId, converted to and from JSON.
 */
package com.jalnotia.net.params.sixin;

import com.jalnotia.net.params.AbsParam;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamSetOneMsgRead extends AbsParam {
	private static final long serialVersionUID = 1L;

	public String token;	
	
	/**
	 * 用户id
	 */
	public int tId;

	/*
	 * 消息id
	 * */
	public int msgId;
	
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
		// The key order here differs from fromJson, which has no effect because JSONObject keys
		// are looked up by name.
		json.put("msgType", msgType);
		json.put("msgId", msgId);
		
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		if(json == null) return;

		if(json.has("token"))
			token = json.getString("token");
		if(json.has("tId"))
			tId = json.getInt("tId");
		if(json.has("msgId"))
			msgId = json.getInt("msgId");
		if(json.has("msgType"))
			msgType = json.getInt("msgType");
	}
}
