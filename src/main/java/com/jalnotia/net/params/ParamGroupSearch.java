/*
 * Holds a paged group search. gtype, start and num always go into the JSON, while title is added
 * only when set, so a search without a title sends three keys.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamGroupSearch extends AbsParam {

	private static final long serialVersionUID = 1L;

	public int gtype;

	public int start;

	public int num;

	public String title;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("gtype", gtype);
		json.put("start", start);
		json.put("num", num);
		if (title!= null)
			json.put("title", title);
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		// A null json does nothing. Missing keys keep the current values, so a reused instance can
		// carry values from an earlier read.
		if (json != null) {
			if (json.has("gtype"))
				gtype = json.getInt("gtype");
			if (json.has("start"))
				start = json.getInt("start");
			if (json.has("num"))
				num = json.getInt("num");
			if (json.has("title"))
				title = json.getString("title");
		}
	}
}
