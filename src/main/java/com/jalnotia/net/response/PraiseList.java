/*
 * Extends the Data response with a page of praise items and their total count, adding its keys to
 * the object the superclass builds and reading them after the superclass.
 */
package com.jalnotia.net.response;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.jalnotia.utils.net.JsonBeanHelper;

/**
 * @category 赞列表
 */
public class PraiseList extends Data {

	private static final long serialVersionUID = 1L;

	/** 赞列表 */
	public ArrayList<PraiseItem> praiseList;
	/** 赞列表总数量 */
	public int totalNum;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		if (null != praiseList) {
			// A null list leaves praiseList out entirely rather than sending an empty array.
			json.put("praiseList", JsonBeanHelper.toJsonArray(praiseList));
		}
		json.put("totalNum", totalNum);
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException,
			InstantiationException, JSONException {
		// The superclass reads its own keys first; then the list is rebuilt as PraiseItem objects
		// only when its key is present.
		super.fromJson(json);
		if (json.has("praiseList")) {
			praiseList = JsonBeanHelper.parseList(json, "praiseList", PraiseItem.class);
		}
		if (json.has("totalNum")) {
			totalNum = json.getInt("totalNum");
		}
	}

}
