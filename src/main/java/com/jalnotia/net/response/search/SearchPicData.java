/*
 * Carries a page of picture results and their total, and serializes back to the same keys it
 * reads. Both directions call the Data superclass first, then handle "items" and "totalNum".
 */
package com.jalnotia.net.response.search;

import com.jalnotia.net.response.Data;
import com.jalnotia.net.response.PicInfo;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchPicData extends Data {
	private static final long serialVersionUID = 1L;

	public int totalNum;
	public ArrayList<PicInfo> list = new ArrayList();

	@Override
	public final JSONObject toJson() throws JSONException {
		// Builds on the superclass JSON, so the base fields come out alongside this page.
		JSONObject json = super.toJson();
		// A null list is skipped, but totalNum is always written, even when it is 0.
		if(list!=null){
			json.put("items", JsonBeanHelper.toJsonArray(list));
		}
		json.put("totalNum", totalNum);
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException {
		super.fromJson(json);
		// Uses the same "items" key that toJson writes, so a toJson/fromJson round trip refills
		// list.
		if(json.has("items"))
			list = JsonBeanHelper.parseList(json,"items",PicInfo.class);
		if(json.has("totalNum"))
			totalNum = json.getInt("totalNum");
	}

}
