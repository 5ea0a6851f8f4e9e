/*
 * Carries a page of ThirdAccountFriend entries under "list" with a totalNum count. It is layered
 * over the Data fields, which are handled first in both directions.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GetThirdAccountBythirdType extends Data {

	private static final long serialVersionUID = 1L;
	/**
	 * Null by default: toJson then skips the "list" key, and fromJson leaves it null when the key
	 * is absent.
	 */
	public ArrayList<ThirdAccountFriend> thirdAccountFriends;
	public int totalNum;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		if (thirdAccountFriends != null) {
			json.put("list", JsonBeanHelper.toJsonArray(thirdAccountFriends));
		}

		json.put("totalNum", totalNum);

		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException {
		super.fromJson(json);
		if (json.has("list")) {
			thirdAccountFriends = JsonBeanHelper.parseList(json, "list", ThirdAccountFriend.class);
		}

		// An absent count keeps its prior value, 0 for a new object.
		if (json.has("totalNum")) {
			totalNum = json.getInt("totalNum");
		}
	}

}
