/*
 * Describes one recommended entry with its profile fields and a list of pictures, converting to
 * and from JSON. fromJson reads each of its keys only when present, including wtype and picList.
 * toJson writes the four strings when non-null and always writes five ints, so wtype and picList
 * are not carried back out.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.jalnotia.utils.net.JsonBeanHelper;

public class ReCommentWenWen implements JsonParseable {

	private static final long serialVersionUID = 1L;
	public int wtype;
	public int id;
	public int sex;
	/**
	 * Defaults to an empty string, so toJson writes cityName as "" until a value is read.
	 */
	public String cityName = "";
	public int raceId;
	public int familyId;
	public String name;
	public String woName;
	public String icon;
	public int ifFriend;
	/**
	 * Untyped list that starts empty; it is replaced by JsonBeanHelper.parseRawList when picList
	 * is present, so its element types depend on that helper.
	 */
	public List picList = new ArrayList();
	public boolean isFrnd = true;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		if (null != cityName) {
			json.put("cityName", cityName);
		}
		if (null != woName) {
			json.put("woName", woName);
		}
		if (null != name) {
			json.put("name", name);
		}
		if (null != icon) {
			json.put("icon", icon);
		}
		json.put("ifFriend", ifFriend);
		json.put("id", id);
		json.put("sex", sex);
		json.put("raceId", raceId);
		json.put("familyId", familyId);
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		if (json.has("wtype")) {
			wtype = json.getInt("wtype");
		}
		if (json.has("cityName")) {
			cityName = json.getString("cityName");
		}
		if (json.has("id")) {
			id = json.getInt("id");
		}
		if (json.has("sex")) {
			sex = json.getInt("sex");
		}
		if (json.has("raceId")) {
			raceId = json.getInt("raceId");
		}
		if (json.has("familyId")) {
			familyId = json.getInt("familyId");
		}
		if (json.has("woName")) {
			woName = json.getString("woName");
		}
		if (json.has("name")) {
			name = json.getString("name");
		}
		if (json.has("icon")) {
			icon = json.getString("icon");
		}
		if (json.has("ifFriend")) {
			ifFriend = json.getInt("ifFriend");
		}
		if (json.has("picList")) {
			picList = JsonBeanHelper.parseRawList(json, "picList");
		}
	}

}
