/*
 * Paging request for a media list. start and num set the window, and itemtype is sent as one
 * comma-separated string.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取萌宠小娘或级别娘
 */
public class ParamMengChong extends AbsParam {

	private static final long serialVersionUID = 1L;

	public int start;
	public int num;
	/**
	 * This default is written as-is unless it is replaced. fromJson overrides it only when the key
	 * is present.
	 */
	public String itemtype = "pic,gif";

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("start", start);
		json.put("num", num);
		json.put("itemtype", itemtype);
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		// A null json leaves start, num and itemtype unchanged.
		if (json != null) {
			if (json.has("start"))
				start = json.getInt("start");
			if (json.has("num"))
				num = json.getInt("num");
			if (json.has("itemtype"))
				itemtype = json.getString("itemtype");
		}
	}
}
