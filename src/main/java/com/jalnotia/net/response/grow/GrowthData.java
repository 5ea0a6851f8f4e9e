/*
 * Reads a top list of GrowUserInfo, one user entry, a MyGrowth breakdown and an int rank from one
 * JSON object. Each key is read only when present.
 */
package com.jalnotia.net.response.grow;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.NetJsonUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GrowthData implements JsonParseable {
	private static final long serialVersionUID = 1L;
	/**
	 * Starts as an empty list rather than null, so it can be iterated when the top key is missing.
	 */
	public ArrayList<GrowUserInfo> top=new ArrayList<>();
	public GrowUserInfo user=new GrowUserInfo();
	/**
	 * Unlike top and user, this starts null and stays null when the growth key is absent.
	 */
	public MyGrowth growth;
	public int rank;

	@Override
	public final JSONObject toJson() {
		return null;
	}

	@Override
	public final void fromJson(JSONObject jsonObject) throws IllegalAccessException,
			InstantiationException, JSONException {
		if (jsonObject.has("top")) {
			top = NetJsonUtils.parseList(jsonObject, "top",
					GrowUserInfo.class);
		}
		if (jsonObject.has("user")) {
			user = (GrowUserInfo) NetJsonUtils.parseObject(jsonObject,
					"user", GrowUserInfo.class);
		}
		if (jsonObject.has("growth")) {
			growth = (MyGrowth) NetJsonUtils.parseObject(jsonObject,
					"growth", MyGrowth.class);
		}
		if (jsonObject.has("rank")) {
			rank = jsonObject.getInt("rank");
		}
	}

}
