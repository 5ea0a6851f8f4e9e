/*
 * Page of cities: the paging ints start, num and totalNum plus an areas list of CityListInfo, with
 * the list converted by JsonBeanHelper in both directions.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CityListData implements JsonParseable {
	private static final long serialVersionUID = 1L;
	/**
	 * 城市列表
	 */
	public ArrayList<CityListInfo> areas = new ArrayList();

	/**
	 * Declared on one line; toJson writes all three, and each defaults to 0.
	 */
	public int start, num, totalNum;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		
		json.put("start", start);
		json.put("num", num);
		json.put("totalNum", totalNum);
		if (areas != null)
			json.put("areas", JsonBeanHelper.toJsonArray(areas));

		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException {
		if (json.has("start"))
			start = json.getInt("start");
		if (json.has("num"))
			num = json.getInt("num");
		if (json.has("totalNum"))
			totalNum = json.getInt("totalNum");
		// A present areas key replaces the initial empty list rather than appending to it, and
		// json must be non-null.
		if (json.has("areas"))
			areas = JsonBeanHelper.fromJsonArray(json, "areas", CityListInfo.class);
	}

}
