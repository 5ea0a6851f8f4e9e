/*
 * Parameters for saving a message record: a token, content text and three int fields, mirrored to
 * and from JSON by toJson and fromJson.
 */
package com.jalnotia.net.params.sixin;

import com.jalnotia.net.params.AbsParam;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamSaveRecord extends AbsParam {
	private static final long serialVersionUID = 1L;

	/*内容*/
	public String content;
	
	/*token*/
	public String token;
	
	/*用户id*/
	public int tId;
	
	/*是否发给老用户 0发老版,1发新版*/
	public int isOldUser;
	
	/*接收者id*/
	public int rwoId;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		
		if(token != null)
			json.put("token", token);
		if(content != null)
			json.put("content", content);
		// isOldUser is sent as is with no range check, so a value other than 0 or 1 passes through
		// unchanged.
		json.put("isOldUser", isOldUser);
		json.put("tId", tId);
		json.put("rwoId", rwoId);
		
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		// A null object returns at once, and missing keys keep the previous field values.
		if(json == null) return;

		if(json.has("content"))
			content = json.getString("content");
		if(json.has("token"))
			token = json.getString("token");
		if(json.has("tId"))
			tId = json.getInt("tId");
		if(json.has("isOldUser"))
			isOldUser = json.getInt("isOldUser");
		if(json.has("rwoId"))
			rwoId = json.getInt("rwoId");
	}
}
