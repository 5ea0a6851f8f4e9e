/*
 * Adds an index, default 0, to ParamPicId's keys.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamCommentList extends ParamPicId {
	private static final long	serialVersionUID	= 1L;
	public int				index						= 0;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		json.put("index", index);
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		super.fromJson(json);
		// An absent index keeps its value.
		if (json.has("index"))
			index = json.getInt("index");
	}
}
