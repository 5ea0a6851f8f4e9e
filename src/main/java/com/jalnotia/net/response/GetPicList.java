/*
 * Holds a page of PicDetail entries and a total directly at the top level of the response, beside
 * the Data fields, under "list" and "totalNum".
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 照片列表数据
 * 
 */
public class GetPicList extends Data {

	/**
	 * Empty rather than null by default, so toJson emits a "list" array unless the field is set to
	 * null.
	 */
	public ArrayList<PicDetail> list = new ArrayList<PicDetail>();

	public int totalNum;

	private static final long serialVersionUID = 1L;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		if (list != null) {
			json.put("list", JsonBeanHelper.toJsonArray(list));
		}
		json.put("totalNum", totalNum);
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException {
		super.fromJson(json);
		if (json.has("list")) {
			list = JsonBeanHelper.parseList(json, "list", PicDetail.class);
		}

		if (json.has("totalNum")) {
			totalNum = json.getInt("totalNum");
		}
	}

}
