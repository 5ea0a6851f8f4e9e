/*
 * Extends the Data response with a list of RankingInfo entries under list and the total count
 * under totalNum. Both are added to the superclass's JSON and read after the superclass has read
 * its own keys.
 */
package com.jalnotia.net.response;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.jalnotia.utils.net.JsonBeanHelper;

/**
 * @category 排行榜列表
 */
public class RankingList extends Data {
	private static final long serialVersionUID = 1L;

	/** 排行信息列表 */
	public ArrayList<RankingInfo> list;
	/** 排行榜列表总数 */
	public int totalNum;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		if (null != list) {
			json.put("list", JsonBeanHelper.toJsonArray(list));
		}
		// totalNum is always written, as 0 on a fresh object, whether or not list is set.
		json.put("totalNum", totalNum);
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException,
			InstantiationException, JSONException {
		super.fromJson(json);
		if (json.has("list")) {
			list = JsonBeanHelper.parseList(json, "list", RankingInfo.class);
		}
		if (json.has("totalNum")) {
			totalNum = json.getInt("totalNum");
		}
	}

}
