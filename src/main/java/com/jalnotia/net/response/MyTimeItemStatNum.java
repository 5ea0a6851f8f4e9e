/*
 * Holds eight counters from a stats response. fromJson copies each key into the int field of the
 * same name when present, so a missing counter stays 0. toJson returns null.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTimeItemStatNum implements JsonParseable {

	private static final long	serialVersionUID	= 1L;

	public int					groupnum;

	public int					topicnum;

	public int					allfrdnum;

	public int					picnum;

	public int					medicalnum;

	public int					allfsinum;

	public int					collectnum;

	public int					newfsinum;

	@Override
	public final JSONObject toJson() {

		return null;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {

		if (json.has("groupnum")) {
			// Keys are read in field order. A non-numeric value throws JSONException here, and
			// every later counter keeps whatever value it had before the call.
			this.groupnum = json.getInt("groupnum");

		}

		if (json.has("topicnum")) {
			this.topicnum = json.getInt("topicnum");

		}

		if (json.has("allfrdnum")) {
			this.allfrdnum = json.getInt("allfrdnum");

		}

		if (json.has("picnum")) {
			this.picnum = json.getInt("picnum");

		}

		if (json.has("medicalnum")) {
			this.medicalnum = json.getInt("medicalnum");

		}

		if (json.has("allfsinum")) {
			this.allfsinum = json.getInt("allfsinum");

		}

		if (json.has("collectnum")) {
			this.collectnum = json.getInt("collectnum");

		}

		if (json.has("newfsinum")) {
			this.newfsinum = json.getInt("newfsinum");
		}
	}

}
