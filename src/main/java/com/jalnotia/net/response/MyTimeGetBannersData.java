/*
 * Banner page body made of a total count and an untyped list. The list is taken as-is from the
 * "list" key through JsonBeanHelper.parseRawList, with no element class given.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTimeGetBannersData implements JsonParseable {

	private static final long serialVersionUID = 1L;

	public int totalNum;

	/**
	 * Raw ArrayList: its elements are whatever parseRawList produces, so readers must cast them.
	 */
	public ArrayList list;

	public MyTimeGetBannersData() {
		list = new ArrayList();
	}

	@Override
	public final JSONObject toJson() {
		return null;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {

		if (json.has("list")) {
			this.list = JsonBeanHelper.parseRawList(json, "list");
		}

		if (json.has("totalNum")) {
			this.totalNum = json.getInt("totalNum");
		}
	}

}
