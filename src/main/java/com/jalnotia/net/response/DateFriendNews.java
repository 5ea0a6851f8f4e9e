/*
 * Response holding a page of DateFriendNew groups plus a totalNum count, on top of the bstatus
 * handled by Data.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DateFriendNews extends Data {

	private static final long serialVersionUID = 1L;
	/**
	 * Starts as an empty list, so it is non-null before parsing. A parse replaces the whole list
	 * rather than adding to it.
	 */
	public ArrayList<DateFriendNew> dateFriendNews = new ArrayList();
	public int totalNum;

	/**
	 * The array is built here element by element, and null elements become JSON null so the array
	 * length matches the list size. For example, three items with one null give a three-element
	 * array.
	 */
	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject jObject = super.toJson();
		if (this.dateFriendNews != null) {
			JSONArray jArray = new JSONArray();
			for (DateFriendNew item : this.dateFriendNews) {
				jArray.put(item == null ? JSONObject.NULL : item.toJson());
			}
			jObject.put("dateFriendNews", jArray);
		}
		jObject.put("totalNum", this.totalNum);
		return jObject;
	}

	/**
	 * super.fromJson runs first and resets bstatus. The list and count are replaced only when
	 * their keys exist.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public final void fromJson(JSONObject jObject)
			throws IllegalAccessException, InstantiationException, JSONException {
		super.fromJson(jObject);
		if (jObject.has("dateFriendNews")) {
			this.dateFriendNews = JsonBeanHelper.parseList(jObject,
					"dateFriendNews", DateFriendNew.class);
		}
		if (jObject.has("totalNum")) {
			this.totalNum = jObject.getInt("totalNum");
		}
	}
}
