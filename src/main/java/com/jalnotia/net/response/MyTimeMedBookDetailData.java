/*
 * Paged body holding a totalNum count and a list whose elements are parsed as MyTimeDetailData
 * records. Each list entry therefore carries the same fields as a single detail response.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTimeMedBookDetailData implements JsonParseable {

	private static final long	serialVersionUID	= 1L;

	public int					totalNum;

	public ArrayList<MyTimeDetailData>			list;

	public MyTimeMedBookDetailData() {
		// Starts empty so a page without "list" iterates as zero entries.
		list = new ArrayList();
	}

	@Override
	public final JSONObject toJson() {
		return null;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException,
			InstantiationException, JSONException {

		if (json.has("totalNum")) {
			this.totalNum = json.getInt("totalNum");

		}

		if (json.has("list")) {
			this.list = JsonBeanHelper
					.parseList(json, "list", MyTimeDetailData.class);
		}

	}

}
