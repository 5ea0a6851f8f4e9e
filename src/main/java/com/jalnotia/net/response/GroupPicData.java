/*
 * Converts a PicInfo list and its total count to and from a standalone JSONObject. It is the
 * nested payload of GroupPic.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupPicData implements JsonParseable {

	private static final long serialVersionUID = 1L;

	public int totalNum;

	/**
	 * Null by default, unlike the initialized lists in the sibling classes, so toJson omits "list"
	 * until a list is parsed or set.
	 */
	public ArrayList<PicInfo> list;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		if (list != null) {
			json.put("list", JsonBeanHelper.toJsonArray(list));
		}
		json.put("totalNum", totalNum);
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException {
		if (json.has("list")) {
			list = JsonBeanHelper.parseList(json, "list", PicInfo.class);
		}

		// Without the key, the count keeps its prior value.
		if (json.has("totalNum")) {
			totalNum = json.getInt("totalNum");
		}
	}

}
