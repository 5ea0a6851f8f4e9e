/*
 * Tag search payload: a list read through NetJsonUtils.parseList and a totalNum count, each set
 * only when its key exists. No item class is passed, so the elements are whatever parseList
 * builds; toJson returns null.
 */
package com.jalnotia.net.response.tag;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.NetJsonUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TagListData implements JsonParseable {
	private static final long serialVersionUID = 1L;
	public ArrayList list;
	public int totalNum;

	public TagListData() {
		list = new ArrayList();
	}

	@Override
	public final JSONObject toJson() {
		return null;
	}

	@Override
	public final void fromJson(JSONObject jsonobject) throws JSONException {
		if (jsonobject.has("list"))
			list = NetJsonUtils.parseList(jsonobject, "list");
		if (jsonobject.has("totalNum"))
			totalNum = jsonobject.getInt("totalNum");
	}
}
