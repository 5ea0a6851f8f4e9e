/*
 * Paged detail-list request for one woId, with start as the offset and num as the count, all
 * written as ints.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的详情列表数据请求
 */
public class ParamMyTimeDetaiList extends AbsParam {

	private static final long serialVersionUID = 1L;

	public int woId;
	public int num;
	public int start;

	@Override
	public final JSONObject toJson() throws JSONException {
		// A fresh object, so nothing inherited is included.
		JSONObject json = new JSONObject();
		json.put("woId", woId);
		json.put("start", start);
		json.put("num", num);
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		// A null json leaves the fields as they are. Each key is read independently, so their
		// order does not matter.
		if (json != null) {
			if (json.has("woId"))
				woId = json.getInt("woId");
			if (json.has("num"))
				num = json.getInt("num");
			if (json.has("start"))
				start = json.getInt("start");
		}
	}

}
