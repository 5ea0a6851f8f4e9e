/*
 * Parses one JSON object into scalar fields plus an "events" array, which is passed to
 * JsonBeanHelper.parseList with ZhuanQuDetailItem as the element class. Each key is read only when
 * present, so an absent key keeps the field's current value.
 */
package com.jalnotia.net.response.lingyang;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhuanQuDetailData implements JsonParseable {
	private static final long serialVersionUID = 1L;

	public int isopened;
	public int id;
	/**
	 * Read from the all-lowercase key "totalnum", unlike "totalNum" in the list data classes; the
	 * key must match the input exactly or the field stays 0.
	 */
	public int totalnum;

	/**
	 * stime and etime are read with getLong, so values past the int range, such as 3000000000, fit
	 * without narrowing.
	 */
	public long stime;
	public long etime;

	public String title;
	public String icon;
	public String info;
	public String banner;

	/**
	 * Starts empty, so a missing "events" key leaves an empty list rather than null.
	 */
	public ArrayList<ZhuanQuDetailItem> events = new ArrayList<ZhuanQuDetailItem>();

	@Override
	public final JSONObject toJson() {
		return null;
	}

	@Override
	public final void fromJson(JSONObject jsonObject) throws IllegalAccessException,
			InstantiationException, JSONException {
		if (jsonObject.has("isopened")) {
			isopened = jsonObject.getInt("isopened");
		}
		if (jsonObject.has("id")) {
			id = jsonObject.getInt("id");
		}
		if (jsonObject.has("title")) {
			title = jsonObject.getString("title");
		}
		if (jsonObject.has("info")) {
			info = jsonObject.getString("info");
		}
		if (jsonObject.has("banner")) {
			banner = jsonObject.getString("banner");
		}
		if (jsonObject.has("icon")) {
			icon = jsonObject.getString("icon");
		}
		if (jsonObject.has("stime")) {
			stime = jsonObject.getLong("stime");
		}
		if (jsonObject.has("etime")) {
			etime = jsonObject.getLong("etime");
		}
		if (jsonObject.has("totalnum")) {
			totalnum = jsonObject.getInt("totalnum");
		}
		if (jsonObject.has("events")) {
			events = (ArrayList<ZhuanQuDetailItem>) JsonBeanHelper.parseList(jsonObject, "events", ZhuanQuDetailItem.class);
		}
	}
}
