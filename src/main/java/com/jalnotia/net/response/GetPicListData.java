/*
 * Converts a PicDetail list and its total to and from a standalone JSONObject with no inherited
 * fields. It is the nested "data" payload of GetPicList1.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPicListData implements JsonParseable {

	private static final long serialVersionUID = 1L;
	public ArrayList<PicDetail> list = new ArrayList<PicDetail>();

	public int totalNum;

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
		// A null argument leaves both fields at their current values, whereas the other classes
		// here call has on the argument directly.
		if (json != null) {
			if (json.has("list")) {
				list = JsonBeanHelper.parseList(json, "list", PicDetail.class);
			}

			if (json.has("totalNum")) {
				totalNum = json.getInt("totalNum");
			}
		}

	}

}
