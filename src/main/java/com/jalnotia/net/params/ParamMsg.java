/*
 * Message-list request that appends start, num and type to the ParamUserId fields. All three ints
 * are always written, and type starts at 0.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParamMsg extends ParamUserId {

	private static final long serialVersionUID = -4772975097602535941L;

	/**
	 * 请求消息列表开始索引
	 */
	public int start;
	/**
	 * 请求消息个数
	 */
	public int num;
	/**
	 * 消息类型
	 */
	public int type = 0;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		json.put("start", start);
		json.put("num", num);
		json.put("type", type);
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		// Superclass keys are read first. A null json would throw NullPointerException at
		// json.has, so callers must pass a real object.
		super.fromJson(json);
		if (json.has("start"))
			start = json.getInt("start");
		if (json.has("num"))
			num = json.getInt("num");
		if (json.has("type"))
			type = json.getInt("type");
	}
}
