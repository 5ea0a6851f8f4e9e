/*
 * One entity inside a timeline item, read from JSON key by key. The three string fields start as
 * "", so absent text keys give empty strings rather than null. toJson returns null, so the bean is
 * only filled from responses.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTimeItemEntity implements JsonParseable {

	private static final long	serialVersionUID	= 1L;

	public String				content				= "";

	public int					status;

	public int					id;

	public int					ecode;

	public String				title				= "";

	public String				smallpath			= "";

	public long					realtime;

	public long					ctime;

	public int					cateid;

	@Override
	public final JSONObject toJson() {
		return null;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {

		if (json.has("id")) {
			this.id = json.getInt("id");

		}

		if (json.has("status")) {
			this.status = json.getInt("status");

		}

		if (json.has("ecode")) {
			this.ecode = json.getInt("ecode");

		}

		if (json.has("cateid")) {
			this.cateid = json.getInt("cateid");

		}

		if (json.has("ctime")) {
			// ctime and realtime use getLong. A non-numeric value throws JSONException and leaves
			// the keys after it unread.
			this.ctime = json.getLong("ctime");

		}

		if (json.has("realtime")) {
			this.realtime = json.getLong("realtime");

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
