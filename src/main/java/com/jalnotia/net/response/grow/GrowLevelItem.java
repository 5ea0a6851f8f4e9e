/*
 * Reads the five int fields of one level entry. GrowLevel parses one of these per lvN key.
 */
package com.jalnotia.net.response.grow;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class GrowLevelItem implements JsonParseable {
	private static final long serialVersionUID = 1L;
	public int id;
	/**
	 * startValue and endValue are stored as sent; nothing checks that startValue is at most
	 * endValue.
	 */
	public int startValue;
	public int endValue;
	public int level;
	public int score;

	@Override
	public final JSONObject toJson() {
		return null;
	}

	@Override
	public final void fromJson(JSONObject jsonObject) throws JSONException {
		if (jsonObject.has("id")) {
			id = jsonObject.getInt("id");
		}
		if (jsonObject.has("startValue")) {
			startValue = jsonObject.getInt("startValue");
		}
		if (jsonObject.has("endValue")) {
			endValue = jsonObject.getInt("endValue");
		}
		if (jsonObject.has("level")) {
			level = jsonObject.getInt("level");
		}
		if (jsonObject.has("score")) {
			score = jsonObject.getInt("score");
		}
	}

}
