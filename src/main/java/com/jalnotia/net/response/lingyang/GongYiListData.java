/*
 * Holds a total count and a list of GongYiListItem entries, reading "totalNum" directly and
 * passing the "list" key to JsonBeanHelper.parseList with GongYiListItem as the element class.
 */
package com.jalnotia.net.response.lingyang;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GongYiListData implements JsonParseable {
	private static final long serialVersionUID = 1L;
	public int totalNum;
	/**
	 * Starts empty, so a missing "list" key yields an empty list, never null.
	 */
	public ArrayList<GongYiListItem> list = new ArrayList<GongYiListItem>();

	@Override
	public final JSONObject toJson() {
		return null;
	}

	@Override
	public final void fromJson(JSONObject jsonObject) throws IllegalAccessException,
			InstantiationException, JSONException {
		// totalNum is read on its own and never checked against the list, so it need not equal
		// list.size(); a totalNum of 40 alongside 10 items is accepted.
		if (jsonObject.has("totalNum")) {
			totalNum = jsonObject.getInt("totalNum");
		}
		if (jsonObject.has("list")) {
			list = (ArrayList<GongYiListItem>) JsonBeanHelper.parseList(jsonObject, "list", GongYiListItem.class);
		}
	}

}
