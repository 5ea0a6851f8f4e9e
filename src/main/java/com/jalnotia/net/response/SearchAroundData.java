/*
 * Carries one page of SearchAroundUser entries with its start, num and totalNum counters, and
 * SearchAround nests it under data. The user list may arrive under either users or items but is
 * always written back under users.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.jalnotia.utils.net.JsonBeanHelper;

public class SearchAroundData implements JsonParseable {

	private static final long serialVersionUID = 1L;

	public int start;
	public int num;
	public int totalNum;
	/**
	 * Starts as an empty raw ArrayList, so toJson has a list to write even before any parse.
	 */
	public ArrayList<SearchAroundUser> users = new ArrayList();

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("start", start);
		json.put("num", num);
		json.put("totalNum", totalNum);
		if (null != users) {
			json.put("users", JsonBeanHelper.toJsonArray(users));
		}
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException,
			InstantiationException, JSONException {
		if (json.has("start")) {
			start = json.getInt("start");
		}
		if (json.has("num")) {
			num = json.getInt("num");
		}
		if (json.has("totalNum")) {
			totalNum = json.getInt("totalNum");
		}
		// If neither users nor items is present, the current list, empty on a fresh instance, is
		// kept.
		if (json.has("users")) {
			users = JsonBeanHelper.parseList(json, "users", SearchAroundUser.class);
		}
		// an "items" array takes precedence over "users"
		if (json.has("items")) {
			users = JsonBeanHelper.parseList(json, "items", SearchAroundUser.class);
		}
	}

}
