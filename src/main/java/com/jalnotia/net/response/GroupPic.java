/*
 * Wraps a GroupPicData object under "data" after the Data fields, so the PicInfo list and count
 * sit one level below the top.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群（部落）照片列表和信息
 * 
 */
public class GroupPic extends Data {

	private static final long serialVersionUID = 1L;
	/**
	 * Non-null by default; fromJson replaces it only when the response carries a "data" key.
	 */
	public GroupPicData data = new GroupPicData();

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		if (data != null) {
			json.put("data", data.toJson());
		}
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException {
		super.fromJson(json);
		if (json.has("data")) {
			data = (GroupPicData) JsonBeanHelper.parseObject(json, "data", GroupPicData.class);
		}
	}

}
