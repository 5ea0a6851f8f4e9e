/*
 * Summary record read from JSON, with twelve fields covering ids, counters, birthday and creation
 * times, and names. Unlike the timeline beans, its string fields default to null, so any absent
 * text key leaves null. toJson returns null.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTimeMedicalBookData implements JsonParseable {

	private static final long	serialVersionUID	= 1L;

	public String				racename;

	public int					sex;

	public int					woid;

	public long					ctime;

	public String				woname;

	public int					yimiaonum;

	public long					birthday;

	public String				familyname;

	/**
	 * agemonth is taken as sent; it is not computed from birthday here.
	 */
	public int					agemonth;

	public int					yongyaonum;

	public int					jibingnum;

	public String				name;

	@Override
	public final JSONObject toJson() {

		return null;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {

		if (json.has("woid")) {
			// Int keys are read first, then longs, then strings. A JSONException on any key stops
			// the parse and leaves all later fields unchanged.
			this.woid = json.getInt("woid");

		}

		if (json.has("sex")) {
			this.sex = json.getInt("sex");

		}

		if (json.has("agemonth")) {
			this.agemonth = json.getInt("agemonth");

		}

		if (json.has("jibingnum")) {
			this.jibingnum = json.getInt("jibingnum");

		}

		if (json.has("yongyaonum")) {
			this.yongyaonum = json.getInt("yongyaonum");

		}

		if (json.has("yimiaonum")) {
			this.yimiaonum = json.getInt("yimiaonum");

		}

		if (json.has("birthday")) {
			this.birthday = json.getLong("birthday");

		}

		if (json.has("ctime")) {
			this.ctime = json.getLong("ctime");

		}

		if (json.has("woname")) {
			this.woname = json.getString("woname");

		}

		if (json.has("name")) {
			this.name = json.getString("name");

		}

		if (json.has("racename")) {
			this.racename = json.getString("racename");

		}

		if (json.has("familyname")) {
			this.familyname = json.getString("familyname");
		}
	}
}
