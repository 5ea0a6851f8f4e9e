/*
 * Describes one home-page entry: four string fields and two lists of picture paths. They are
 * converted to and from a standalone JSONObject with no inherited fields.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeItem implements JsonParseable {

	private static final long serialVersionUID = 1L;

	/**
	 * The string fields default to empty, so on a fresh object toJson writes empty strings rather
	 * than null values.
	 */
	public String title = "";

	public String itemtype = "";

	public String linktype = "";

	public String link = "";

	/**
	 * Raw ArrayLists, filled through JsonBeanHelper.parseStringList and written through
	 * toJsonStringArray.
	 */
	public ArrayList picpath = new ArrayList();

	public ArrayList smallpicpath = new ArrayList();

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("title", title);
		json.put("itemtype", itemtype);
		json.put("linktype", linktype);
		json.put("link", link);
		// When picpath is non-null, the string array put just below replaces this entry under the
		// same key.
		json.put("picpath", picpath);
		if (picpath != null) {
			json.put("picpath", JsonBeanHelper.toJsonStringArray(picpath));
		}

		if (smallpicpath != null) {
			json.put("smallpicpath", JsonBeanHelper.toJsonStringArray(smallpicpath));
		}

		return json;
	}

	/**
	 * Declares only JSONException, since it reads strings and string lists and no bean objects.
	 */
	@Override
	public final void fromJson(JSONObject json) throws JSONException {

		if (json.has("title")) {
			title = json.getString("title");
		}

		if (json.has("itemtype")) {
			itemtype = json.getString("itemtype");
		}

		if (json.has("linktype")) {
			linktype = json.getString("linktype");
		}

		if (json.has("link")) {
			link = json.getString("link");
		}

		// Each key is optional: an absent one keeps the current value, which is an empty string or
		// empty list on a fresh object.
		if (json.has("picpath")) {
			picpath = JsonBeanHelper.parseStringList(json, "picpath");
		}

		if (json.has("smallpicpath")) {
			smallpicpath = JsonBeanHelper.parseStringList(json, "smallpicpath");
		}

	}

}
