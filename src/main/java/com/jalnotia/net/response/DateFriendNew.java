/*
 * Groups a date string with a list of FriendNew entries and maps both to and from JSON under the
 * keys date and friendNews.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DateFriendNew implements JsonParseable {

	private static final long serialVersionUID = 1L;
	public ArrayList<FriendNew> friendNews;
	public String date;

	/**
	 * The list is converted by JsonBeanHelper.toJsonArray. This check leaves it out only when it
	 * is null.
	 */
	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject jObject = new JSONObject();
		if (friendNews != null) {
			jObject.put("friendNews", JsonBeanHelper.toJsonArray(friendNews));
		}
		if (null != date) {
			jObject.put("date", date);
		}

		return jObject;
	}

	/**
	 * friendNews starts null and stays null unless the key is present. parseList's unchecked
	 * result is assigned straight to the typed list.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public final void fromJson(JSONObject jObject)
			throws IllegalAccessException, InstantiationException, JSONException {
		if (jObject.has("friendNews")) {
			friendNews = JsonBeanHelper.parseList(jObject, "friendNews",
					FriendNew.class);
		}
		if (jObject.has("date")) {
			this.date = jObject.getString("date");
		}
	}
}
