/*
 * Wraps a single message id as a one-key JSON request and reads it back.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamMsgId extends AbsParam {

	private static final long serialVersionUID = -6888546105248026930L;

	public int msgId;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("msgId", msgId);
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		// A null json or a missing msgId key keeps the current value, which is 0 on a new
		// instance.
		if (json != null) {
			if (json.has("msgId"))
				msgId = json.getInt("msgId");
		}
	}
}
