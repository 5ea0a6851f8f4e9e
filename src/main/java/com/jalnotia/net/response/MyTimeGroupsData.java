/*
 * One group entry: id, title, logo and a nested list of TopicTag objects parsed through
 * JsonBeanHelper.parseList. Absent keys keep their defaults, and toJson returns null.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTimeGroupsData implements JsonParseable {

	private static final long serialVersionUID = 1L;

	public ArrayList<TopicTag>	topictags;

	public int			id;

	public String		title;

	public String		logo;

	public MyTimeGroupsData() {
		// Preset empty so a group with no "topictags" key still gives an empty list to iterate.
		topictags = new ArrayList();
	}

	@Override
	public final JSONObject toJson() {

		return null;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException,
			InstantiationException, JSONException {

		if (json.has("topictags")) {
			// Replaces the preset list outright instead of appending to it.
			this.topictags = JsonBeanHelper
					.parseList(json, "topictags", TopicTag.class);
		}

		if (json.has("id")) {
			this.id = json.getInt("id");

		}

		if (json.has("title")) {
			this.title = json.getString("title");

		}

		if (json.has("logo")) {
			this.logo = json.getString("logo");

		}

	}

}
