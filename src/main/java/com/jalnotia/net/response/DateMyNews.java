/*
 * Response carrying a list of MyNew entries, a MyNewsFollowCount under frdstat and a totalNum
 * count, on top of the bstatus in Data.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DateMyNews extends Data {

	private static final long serialVersionUID = 1L;
	/**
	 * list and frdstat start as empty objects, so readers get empty values instead of null when
	 * the keys are absent.
	 */
	public ArrayList<MyNew> list = new ArrayList();
	public MyNewsFollowCount frdstat = new MyNewsFollowCount();
	public int totalNum;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject jObject = super.toJson();
		if (list != null) {
			jObject.put("list", JsonBeanHelper.toJsonArray(list));
		}
		if (frdstat != null) {
			jObject.put("frdstat", frdstat.toJson());
		}
		jObject.put("totalNum", totalNum);
		return jObject;
	}

	/**
	 * Keys are read in the order list, totalNum, frdstat, which differs from toJson. The order
	 * matters only when a value fails to parse, because the fields read before it keep their new
	 * values.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public final void fromJson(JSONObject jObject)
			throws IllegalAccessException, InstantiationException, JSONException {
		super.fromJson(jObject);
		if (jObject.has("list")) {
			list = JsonBeanHelper.parseList(jObject, "list", MyNew.class);
		}
		if (jObject.has("totalNum")) {
			this.totalNum = jObject.getInt("totalNum");
		}
		if (jObject.has("frdstat")) {
			this.frdstat = (MyNewsFollowCount) JsonBeanHelper.parseBean(jObject, "frdstat",
					MyNewsFollowCount.class);
		}
	}
}
