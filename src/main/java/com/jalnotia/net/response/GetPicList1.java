/*
 * Nests the same PicDetail page one level deeper, in a "data" object handled by GetPicListData,
 * while the Data fields stay at the top.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 照片列表
 * 
 */
public class GetPicList1 extends Data {

	private static final long serialVersionUID = 1L;

	/**
	 * Pre-built so toJson has an object to emit; fromJson replaces it only when "data" is present.
	 */
	public GetPicListData data = new GetPicListData();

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
			data = (GetPicListData) JsonBeanHelper.parseObject(json, "data", GetPicListData.class);
		}
	}
}
