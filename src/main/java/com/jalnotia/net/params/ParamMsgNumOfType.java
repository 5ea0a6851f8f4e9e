/*
 * Request holding a topic string and a woId. topic is written only when set, woId always.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamMsgNumOfType extends AbsParam {

	private static final long serialVersionUID = 1L;

	public String topic;
	public int woId;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		if (topic != null)
			json.put("topic", topic);
		json.put("woId", woId);
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		if (json != null) {
			// Each key is read only if present, so partial input updates only the matching fields.
			if (json.has("topic"))
				topic = json.getString("topic");
			if (json.has("woId"))
				woId = json.getInt("woId");
		}
	}

}
