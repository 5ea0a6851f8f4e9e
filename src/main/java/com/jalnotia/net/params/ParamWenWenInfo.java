/*
 * Request parameters holding one woId, written to and read from JSON under that key.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc: 微问详情请求参数
 * 
 */
public class ParamWenWenInfo extends AbsParam {
	private static final long serialVersionUID = 1L;
	public int woId;

	@Override
	final public JSONObject toJson() throws JSONException {
		JSONObject o = new JSONObject();
		o.put("woId", woId);
		return o;
	}

	@Override
	final public void fromJson(JSONObject o) throws JSONException {
		// A null object or a missing key leaves woId unchanged.
		if (o != null && o.has("woId"))
			woId = o.getInt("woId");
	}
}
