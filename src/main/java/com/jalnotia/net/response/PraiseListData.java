/*
 * Carries a page of praise records: the PraiseInfo items plus totalNum, start and num describing
 * the page. PraiseListMore nests it under the key data. Like the other beans here, it reads only
 * keys that are present and leaves other fields as they were.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.jalnotia.utils.net.JsonBeanHelper;

/**
 * @category 赞列表数据
 */
public class PraiseListData implements JsonParseable {
	private static final long serialVersionUID = 1L;

	/** 赞信息列表 */
	public ArrayList<PraiseInfo> items;
	/** 赞列表总数 */
	public int totalNum;
	/** 开始位置 */
	public int start;
	/** 数量 */
	public int num;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		if (null != items) {
			json.put("items", JsonBeanHelper.toJsonArray(items));
		}
		// The three counters are always written, even when items is null.
		json.put("totalNum", totalNum);
		json.put("start", start);
		json.put("num", num);
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException,
			InstantiationException, JSONException {
		if (json.has("items")) {
			items = JsonBeanHelper.parseList(json, "items", PraiseInfo.class);
		}
		if (json.has("totalNum")) {
			totalNum = json.getInt("totalNum");
		}
		if (json.has("start")) {
			start = json.getInt("start");
		}
		if (json.has("num")) {
			num = json.getInt("num");
		}
	}

}
