/*
 * Page of comments holding CommentInfo1 items and the counts totalNum, start and num, with the
 * list converted through JsonBeanHelper and the ints written directly.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentListData implements JsonParseable {
	/**
	 * 返回响应的数据
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 评论列表
	 */
	public ArrayList<CommentInfo1> items;
	
	// 评论条数
	public int totalNum;
	
	// 开始页
	public int start;
	
	// 当前页条数
	public int num;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		// items starts null, so its key is left out until a list is set or parsed, while the three
		// counts are always written.
		if(items != null)
			json.put("items", JsonBeanHelper.toJsonArray(items));
		json.put("totalNum", totalNum);
		json.put("start", start);
		json.put("num", num);
		return json;
	}
	
	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException {
		// A present items key replaces the list, and json must not be null.
		if(json.has("items"))
			items = JsonBeanHelper.fromJsonArray(json, "items", CommentInfo1.class);
		if(json.has("totalNum"))
			totalNum = json.getInt("totalNum");
		if(json.has("start"))
			start = json.getInt("start");
		if(json.has("num"))
			num = json.getInt("num");
	}
}
