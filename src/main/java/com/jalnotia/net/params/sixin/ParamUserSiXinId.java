/*
 * Extends ParamUserId's JSON form with a createChat flag, adding to the parent's JSONObject in
 * toJson and to the parent's parsing in fromJson.
 */
package com.jalnotia.net.params.sixin;

import com.jalnotia.net.params.ParamUserId;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamUserSiXinId extends ParamUserId {

	/**
	 * 用户私信列表
	 */
	private static final long serialVersionUID = 1L;

	/*
	 * 是否创建聊天记录 如果设置为0，没有聊天记录的用户不返回私信id信息。默认设置为1
	 *  */
	public int createChat = 1;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		
		json.put("createChat", createChat);
		
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		// The null check comes before super.fromJson, so a null object never reaches the parent's
		// parsing.
		if(json == null) return;
		super.fromJson(json);
		if(json.has("createChat"))
			createChat = json.getInt("createChat");
	}
	
}
