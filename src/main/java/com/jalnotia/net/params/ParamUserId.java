/*
 * Request parameters holding one woId; other classes extend it and add keys to the object its
 * toJson returns.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc: 个人信息请求参数
 * 
 */
public class ParamUserId extends AbsParam {
	private static final long serialVersionUID = 1L;
	public int woId;

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject o = new JSONObject();
		o.put("woId", woId);
		return o;
	}

	@Override
	public void fromJson(JSONObject o) throws JSONException {
		// A null object or a missing woId key leaves woId unchanged.
		if (o != null && o.has("woId"))
			woId = o.getInt("woId");

	}
}
