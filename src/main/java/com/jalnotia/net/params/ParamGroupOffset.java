/*
 * Carries a paging request for one group: groupId plus a start offset and a count num, all written
 * as plain ints.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取最新帖子列表数据
 */
public class ParamGroupOffset extends AbsParam {

	private static final long serialVersionUID = 1L;

	public int groupId;
	public int start;
	public int num;

	@Override
	public final JSONObject toJson() throws JSONException {
		// Builds a fresh object, so no inherited keys are included. A value of 0 is still sent.
		JSONObject json = new JSONObject();
		json.put("groupId", groupId);
		json.put("start", start);
		json.put("num", num);
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		// A null json is ignored and leaves every field unchanged.
		if (json != null) {
			if (json.has("groupId"))
				groupId = json.getInt("groupId");
			if (json.has("start"))
				start = json.getInt("start");
			if (json.has("num"))
				num = json.getInt("num");
		}
	}
}
