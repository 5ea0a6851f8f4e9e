/*
 * Reads a PicInfo list with a total count after the Data fields, accepting the list under either
 * of two keys.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取圈友照片萌列表
 * 
 */
public class GetStarUser extends Data {

	private static final long serialVersionUID = 1L;
	/**
	 * Null until one of the two list keys is parsed.
	 */
	public ArrayList<PicInfo> starPicList;

	public int totalNum;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		if (starPicList != null) {
			// Written back as "list", which fromJson accepts as its fallback key.
			json.put("list", JsonBeanHelper.toJsonArray(starPicList));
		}

		json.put("totalNum", totalNum);

		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException {
		super.fromJson(json);
		// starPicList wins when both keys are present: a payload carrying both fills the field
		// from "starPicList" and ignores "list".
		if (json.has("starPicList")) {
			starPicList = JsonBeanHelper.parseList(json, "starPicList", PicInfo.class);
		} else if (json.has("list")) {
			starPicList = JsonBeanHelper.parseList(json, "list", PicInfo.class);
		}

		if (json.has("totalNum")) {
			totalNum = json.getInt("totalNum");
		}
	}

}
