/*
 * Reads two lists of XunZhangItem under the dragon and wisdom keys, plus four int counts, from one
 * JSON object. Each key is read only when present.
 */
package com.jalnotia.net.response.grow;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.NetJsonUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class XunZhangData implements JsonParseable {
	private static final long serialVersionUID = 1L;
	/**
	 * Both lists start empty rather than null, so they can be iterated even when their keys are
	 * missing.
	 */
	public ArrayList<XunZhangItem> dragon = new ArrayList<>();
	public ArrayList<XunZhangItem> wisdom = new ArrayList<>();
	/**
	 * The counts are stored as sent and are never compared with the list sizes. For example,
	 * totalNum need not equal dragon.size() plus wisdom.size().
	 */
	public int totalNum;
	public int wisdomNum;
	public int dragonNum;
	public int mymedalcount;

	@Override
	public final JSONObject toJson() {
		return null;
	}

	@Override
	public final void fromJson(JSONObject jsonObject) throws IllegalAccessException,
			InstantiationException, JSONException {
		if (jsonObject.has("dragon")) {
			dragon = NetJsonUtils.parseList(jsonObject, "dragon",
					XunZhangItem.class);
		}
		if (jsonObject.has("wisdom")) {
			wisdom = NetJsonUtils.parseList(jsonObject, "wisdom",
					XunZhangItem.class);
		}
		if (jsonObject.has("totalNum")) {
			totalNum = jsonObject.getInt("totalNum");
		}
		if (jsonObject.has("wisdomNum")) {
			wisdomNum = jsonObject.getInt("wisdomNum");
		}
		if (jsonObject.has("dragonNum")) {
			dragonNum = jsonObject.getInt("dragonNum");
		}
		if (jsonObject.has("mymedalcount")) {
			mymedalcount = jsonObject.getInt("mymedalcount");
		}
	}

}
