/*
 * Response with a list of BannerInfo entries and a totalNum count, serialised alongside the
 * bstatus from Data.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBannerPicList extends Data {

	private static final long serialVersionUID = 1L;
	/**
	 * Unlike the other list-holding responses here, this list has no initial value, so it stays
	 * null until a parse finds the list key. Callers must check for null.
	 */
	public ArrayList<BannerInfo> list;
	public int totalNum;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject jObject = super.toJson();
		if (list != null) {
			jObject.put("list", JsonBeanHelper.toJsonArray(list));
		}
		jObject.put("totalNum", this.totalNum);
		return jObject;
	}

	/**
	 * super.fromJson runs first, so bstatus is reset even if the later keys fail to parse.
	 */
	@Override
	public final void fromJson(JSONObject jObject)
			throws IllegalAccessException, InstantiationException, JSONException {
		super.fromJson(jObject);
		if (jObject.has("list")) {
			this.list = JsonBeanHelper.parseList(jObject, "list",
					BannerInfo.class);
		}
		if (jObject.has("totalNum")) {
			this.totalNum = jObject.getInt("totalNum");
		}
	}
    
	
}
