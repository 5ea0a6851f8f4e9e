/*
 * One answer option of a question, holding its text in desc and its number in no. Each is read
 * only when its key is present, otherwise it stays null or 0.
 */
package com.jalnotia.net.response.gate;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class GateAnswer implements JsonParseable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * 选项描述
	 */
	public String desc;
	/**
	 * 选项编号
	 */
	public int no;
	@Override
	public final JSONObject toJson() {
		JSONObject json = null;
        return json;
	}
	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		if (json.has("desc")) {
			this.desc = json.getString("desc");
		}
		if (json.has("no")) {
			this.no = json.getInt("no");
		}
	}
}
