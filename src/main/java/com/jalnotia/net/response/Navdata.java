/*
 * Navigation bar settings: a hide flag, a title and a RightNavdata part. parseFrom turns a raw
 * JSON string into a JSONObject and hands it to fromJson. toJson writes hide and title but not
 * rightnav.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class Navdata implements JsonParseable {

	private static final long	serialVersionUID	= 1L;

	public boolean				hide;

	public String				title;

	public RightNavdata			rightnav;

	public Navdata() {
		rightnav = new RightNavdata();
	}

	@Override
	public final JSONObject toJson() throws JSONException {

		JSONObject json = new JSONObject();

		// hide is always written, false included, since a primitive boolean has no absent state.
		json.put("hide", hide);

		if (title != null) {
			json.put("title", title);

		}

		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException,
			InstantiationException, JSONException {

		if (json.has("title")) {
			this.title = json.getString("title");

		}

		if (json.has("hide")) {
			this.hide = json.getBoolean("hide");

		}

		if (json.has("rightnav")) {
			this.rightnav = (RightNavdata) JsonBeanHelper.parseObject(json, "rightnav",
					RightNavdata.class);
		}
	}

	public final void parseFrom(String jsonString)
			throws IllegalAccessException, InstantiationException,
			JSONException {

		// Null or empty input returns early and leaves every field as it was, instead of letting
		// the JSONObject constructor throw on an empty string.
		if (jsonString == null || jsonString.length() == 0) {
			return;
		}
		JSONObject json = new JSONObject(jsonString);
		fromJson(json);
	}

}
