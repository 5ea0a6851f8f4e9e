/*
 * Describes one group member as a standalone JSON object. fromJson reads many optional profile
 * fields, each only when its key is present, while toJson writes back a smaller subset. Fields
 * such as sex, cityname, agemonth, familyname, jobinfo and wtype are therefore dropped on write.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupMember implements JsonParseable {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled from "icon" or, failing that, from "woIconUrl", and written back only as "woIconUrl".
	 */
	public String icon;

	public String name;

	public int role;

	public int id;

	public int score;

	public int isMyFriend;

	public int sex;

	public int groupid;

	public int agemonth;

	public String familyname;

	public String cityname;

	public JobInfo jobinfo;

	public int wtype;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		if (icon != null) {
			json.put("woIconUrl", icon);
		}
		if (name != null) {
			json.put("name", name);
		}
		// These ints are always written, as 0 when never parsed.
		json.put("role", role);
		json.put("id", id);
		json.put("score", score);
		json.put("isMyFriend", isMyFriend);
		json.put("groupid", groupid);
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException {

		if (json.has("wtype")) {
			wtype = json.getInt("wtype");
		}

		if (json.has("role")) {
			role = json.getInt("role");
		}

		if (json.has("score")) {
			score = json.getInt("score");
		}

		if (json.has("id")) {
			id = json.getInt("id");
		}

		if (json.has("isMyFriend")) {
			isMyFriend = json.getInt("isMyFriend");
		}

		if (json.has("sex")) {
			sex = json.getInt("sex");
		}
		if (json.has("name")) {
			name = json.getString("name");
		}
		if (json.has("cityname")) {
			cityname = json.getString("cityname");
		}

		if (json.has("groupid")) {
			groupid = json.getInt("groupid");
		}

		if (json.has("agemonth")) {
			agemonth = json.getInt("agemonth");
		}

		if (json.has("familyname")) {
			familyname = json.getString("familyname");
		}

		// "icon" takes priority when both keys exist. A round trip still restores the value,
		// because the "woIconUrl" key that toJson writes is the fallback read here.
		if (json.has("icon")) {
			icon = json.getString("icon");
		} else if (json.has("woIconUrl")) {
			icon = json.getString("woIconUrl");
		}

		// Parsed through JsonBeanHelper, and left null when the key is missing.
		if (json.has("jobinfo")) {
			jobinfo = (JobInfo) JsonBeanHelper.parseObject(json, "jobinfo", JobInfo.class);
		}
	}

}
