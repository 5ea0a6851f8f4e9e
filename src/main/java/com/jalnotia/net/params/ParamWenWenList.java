/*
 * Paged list request parameters: a start offset, a count, a type and an optional woId.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc: 微问列表请求参数
 * 
 */
public class ParamWenWenList extends AbsParam {
	private static final long serialVersionUID = -6888546105248026930L;
	public int start, num, wType;
	public int woId;

	@Override
	final public JSONObject toJson() throws JSONException {
		JSONObject o = new JSONObject();
		o.put("start", start);
		o.put("num", num);
		// The type goes under both wType and wtype, but fromJson reads back only wType.
		o.put("wType", wType);
		o.put("wtype", wType);
		// woId is sent only when positive, so with the default 0 no woId key is written.
		if (woId > 0) {
			o.put("woId", woId);
		}
		return o;
	}

	@Override
	final public void fromJson(JSONObject o) throws JSONException {
		if (o != null) {
			if (o.has("start"))
				start = o.getInt("start");
			if (o.has("num"))
				num = o.getInt("num");
			if (o.has("wType"))
				wType = o.getInt("wType");
			if (o.has("woId"))
				woId = o.getInt("woId");
		}
	}
}
