/*
 * Maps a PicInfo page and its total count after the Data fields, but stores the list under the
 * JSON key "items" rather than "list".
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈友配对列表数据
 * 
 */
public class GetPicByPeiDuiData extends Data {

	private static final long serialVersionUID = 1L;

	/**
	 * The Java field is named list, while both directions use "items"; changing the key on one
	 * side only breaks round trips.
	 */
	public ArrayList<PicInfo> list = new ArrayList<PicInfo>();

	/**
	 * Written even when it is zero.
	 */
	public int totalNum;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		if (list != null) {
			json.put("items", JsonBeanHelper.toJsonArray(list));
		}
		json.put("totalNum", totalNum);
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException,
			InstantiationException, JSONException {
		super.fromJson(json);
		if (json.has("items")) {
			list = JsonBeanHelper.parseList(json, "items", PicInfo.class);
		}

		if (json.has("totalNum")) {
			totalNum = json.getInt("totalNum");
		}
	}

}
