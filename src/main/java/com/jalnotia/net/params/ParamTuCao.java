/*
 * Extends ParamUserId with a woId and optional content text for one request.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParamTuCao extends ParamUserId {

	private static final long serialVersionUID = -4772975097602535941L;
	public int woId;
	public String content;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject o = super.toJson();
		// This woId hides ParamUserId.woId, so this put replaces the value that super.toJson wrote
		// under the same key.
		o.put("woId", woId);
		// When content is null, the content key is left out of the object.
		if (content != null) {
			o.put("content", content);
		}
		return o;
	}

	@Override
	public final void fromJson(JSONObject o) throws JSONException {
		super.fromJson(o);
		if (o.has("woId"))
			woId = o.getInt("woId");
		if (o.has("content"))
			content = o.getString("content");
	}
}
