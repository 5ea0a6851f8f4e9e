/*
 * Maps the same "list" and totalNum layout as the friend image list, holding FrndInfo entries on
 * top of the Data fields.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GetFrndListByWoId extends Data {

	/**
	 * Left null when no "list" key arrives, and toJson then skips the key.
	 */
	public ArrayList<FrndInfo> frndInfo;

	public int totalNum;

	private static final long serialVersionUID = 1L;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		if (frndInfo != null) {
			json.put("list", JsonBeanHelper.toJsonArray(frndInfo));
		}

		json.put("totalNum", totalNum);
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException,
			InstantiationException, JSONException {
		super.fromJson(json);
		if (json.has("list")) {
			frndInfo = JsonBeanHelper.parseList(json, "list", FrndInfo.class);
		}

		// Guarded by has, so an absent count keeps the previous value instead of reaching getInt.
		if (json.has("totalNum")) {
			totalNum = json.getInt("totalNum");
		}
	}

}
