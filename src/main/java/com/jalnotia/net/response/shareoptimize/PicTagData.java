/*
 * Parses a picture tag page into a tag list, two user lists, an optional gate event and a total.
 * Each key is read only when present; toJson produces no JSON for this type.
 */
package com.jalnotia.net.response.shareoptimize;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.net.response.gate.GateEventDetailData;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PicTagData implements JsonParseable {
	public PicTagData() {
		super();
	}

	private static final long serialVersionUID = 1L;
	/**
	 * The three lists start empty, so a missing key yields zero items rather than null.
	 */
	public ArrayList<PicTagItem> list = new ArrayList();
	public ArrayList<StarUserInfo> stars = new ArrayList();
	public ArrayList<StarUserInfo> daren = new ArrayList();
	/**
	 * Stays null unless the response includes "event", so callers must check it before use.
	 */
	public GateEventDetailData event;
	public int totalNum;

	@Override
	public final JSONObject toJson() {
		return null;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException,
			InstantiationException, JSONException {
		// stars and daren share the StarUserInfo element type and differ only in their JSON key.
		if(json.has("list")){
			list = JsonBeanHelper.parseList(json, "list", PicTagItem.class);
		}
		if(json.has("stars")){
			stars = JsonBeanHelper.parseList(json, "stars", StarUserInfo.class);
		}
		if(json.has("daren")){
			daren = JsonBeanHelper.parseList(json, "daren", StarUserInfo.class);
		}
		if(json.has("event")){
			event = (GateEventDetailData) JsonBeanHelper.parseObject(json, "event", GateEventDetailData.class);
		}
		if(json.has("totalNum")){
			totalNum = json.getInt("totalNum");
		}
	}
}
