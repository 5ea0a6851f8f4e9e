/*
 * Banner entry with ids, type values and several strings, serialized by toJson and parsed by
 * fromJson, which accepts two spellings of the creation-time key.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerInfo implements JsonParseable {

	private static final long serialVersionUID = 1L;
	public String bannerpath;
	public int id;
	public int woId;
	public int bannertype;
	public int valib;

	public String title;
	public String path;
	public String clickurl;

	public String createtime;
	public String def1;
	public String def2;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();

		if (title != null)
			json.put("title", title);
		// The time is written under createTime, one of the two keys fromJson reads, so output from
		// toJson parses back into createtime.
		if (createtime != null)
			json.put("createTime", createtime);

		if (path != null)
			json.put("path", path);
		if (clickurl != null)
			json.put("clickurl", clickurl);

		if (def1 != null)
			json.put("def1", def1);
		if (def2 != null)
			json.put("def2", def2);

		// The four int fields are written even when they are 0.
		json.put("id", id);
		json.put("woId", woId);
		json.put("bannertype", bannertype);
		json.put("valib", valib);

		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		// There is no null guard before the first has call, so json must be non-null.
		if (json.has("bannerpath"))
			bannerpath = json.getString("bannerpath");
		if (json.has("id"))
			id = json.getInt("id");
		if (json.has("woId"))
			woId = json.getInt("woId");
		if (json.has("bannertype"))
			bannertype = json.getInt("bannertype");
		if (json.has("valib"))
			valib = json.getInt("valib");

		if (json.has("title"))
			title = json.getString("title");
		if (json.has("path"))
			path = json.getString("path");
		if (json.has("clickurl"))
			clickurl = json.getString("clickurl");

		// createtime wins when both keys are present, and createTime is read only as a fallback;
		// for example, {createtime:"a", createTime:"b"} yields "a".
		if (json.has("createtime"))
			createtime = json.getString("createtime");
		else if (json.has("createTime"))
			createtime = json.getString("createTime");

		if (json.has("def1"))
			def1 = json.getString("def1");
		if (json.has("def2"))
			def2 = json.getString("def2");

	}

}
