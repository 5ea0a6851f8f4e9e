/*
 * Parses a random picture response: base Data fields first, then the "data" array into RankPicInfo
 * objects.
 */
package com.jalnotia.net.response.shareoptimize;

import com.jalnotia.net.response.Data;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RandomPic extends Data {
	/**
	 * Unlike other wrappers here, this list has no initial value and stays null when "data" is
	 * absent.
	 */
	public ArrayList<RankPicInfo> data;

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException,
			InstantiationException, JSONException {
		super.fromJson(json);
		if(json.has("data")){
			data = JsonBeanHelper.parseList(json, "data", RankPicInfo.class);
		}

	}
	private static final long serialVersionUID = 1L;

}
