/*
 * User summary inside a timeline item. The five string fields start as "" and the numeric ones at
 * 0, and fromJson overwrites each only when its key is present. toJson returns null.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTimeItemUser implements JsonParseable {

	private static final long	serialVersionUID	= 1L;

	public String				icon				= "";

	public int					sex;

	public int					id;

	public String				name				= "";

	/**
	 * birthday is a long like ctime and is read with getLong.
	 */
	public long					birthday;

	public String				woname				= "";

	public long					ctime;

	public String				familyname			= "";

	public String				racename			= "";

	@Override
	public final JSONObject toJson() {
		return null;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {

		if (json.has("id")) {
			this.id = json.getInt("id");

		}

		if (json.has("ctime")) {
			this.ctime = json.getLong("ctime");

		}

		if (json.has("birthday")) {
			this.birthday = json.getLong("birthday");

		}

		if (json.has("sex")) {
			// sex is kept as the raw int from JSON; no mapping to labels happens here.
			this.sex = json.getInt("sex");

		}

		if (json.has("icon")) {
			this.icon = json.getString("icon");

		}

		if (json.has("name")) {
			this.name = json.getString("name");

		}

		if (json.has("woname")) {
			this.woname = json.getString("woname");

		}

		if (json.has("racename")) {
			this.racename = json.getString("racename");

		}

		if (json.has("familyname")) {
			this.familyname = json.getString("familyname");

		}

	}

}
