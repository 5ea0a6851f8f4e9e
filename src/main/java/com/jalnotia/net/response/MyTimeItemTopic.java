/*
 * Topic summary inside a timeline item: id, group id, creation time and three text fields preset
 * to "". Each field is overwritten only when its key is present, and toJson returns null.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTimeItemTopic implements JsonParseable {

	private static final long	serialVersionUID	= 1L;

	public int					id;

	public int					groupid;

	/**
	 * Empty-string defaults mean a missing key yields "" rather than null.
	 */
	public String				content				= "";

	public String				title				= "";

	public long					ctime;

	public String				smallpath			= "";

	@Override
	public final JSONObject toJson() {
		return null;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {

		if (json.has("id")) {
			this.id = json.getInt("id");

		}

		if (json.has("groupid")) {
			this.groupid = json.getInt("groupid");

		}

		if (json.has("ctime")) {
			// ctime uses getLong so values beyond the int range are kept whole.
			this.ctime = json.getLong("ctime");

		}

		if (json.has("title")) {
			this.title = json.getString("title");

		}

		if (json.has("content")) {
			this.content = json.getString("content");

		}

		if (json.has("smallpath")) {
			this.smallpath = json.getString("smallpath");
		}
	}
}
