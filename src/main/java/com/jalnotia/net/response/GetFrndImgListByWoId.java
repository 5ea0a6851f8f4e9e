/*
 * Carries one page of FrndInfo entries from the "list" key plus a totalNum count. In both
 * directions the superclass converter runs first, so the Data fields are handled before these.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈友照片列表数据
 *
 */
public class GetFrndImgListByWoId extends Data {

	/**
	 * Null until a "list" key is parsed; toJson then omits the key, so a missing list stays
	 * missing after a round trip.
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

		// totalNum is always written, as 0 when the input had no such key.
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

		if (json.has("totalNum")) {
			totalNum = json.getInt("totalNum");
		}
	}
}
