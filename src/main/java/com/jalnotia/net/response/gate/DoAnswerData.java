/*
 * Result of an answer submission, carrying a single integer status that stays 0 when the "status"
 * key is absent.
 */
package com.jalnotia.net.response.gate;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class DoAnswerData implements JsonParseable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * 答题结果
	 */
	public int status;

	@Override
	public final JSONObject toJson() {
		JSONObject json = null;
        return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		if (json.has("status")) {
			this.status = json.getInt("status");
		}
	}
}
