/*
 * Holds two BannerInfo lists, keyed "left" and "right", and converts them to and from a plain
 * JSONObject. Unlike the Data subclasses, it builds its JSON from a new object with no inherited
 * fields.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群列表广告
 * 
 */
public class GetGroupBannerData implements JsonParseable {

	private static final long serialVersionUID = 1L;
	/**
	 * Both lists stay null until their key is parsed; toJson writes each only when non-null, so a
	 * side absent on input is absent on output.
	 */
	public ArrayList<BannerInfo> left;

	public ArrayList<BannerInfo> right;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		if (left != null) {
			json.put("left", JsonBeanHelper.toJsonArray(left));
		}

		if (right != null) {
			json.put("right", JsonBeanHelper.toJsonArray(right));
		}

		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException {
		// The two keys are read independently: a payload with only "right" leaves left unchanged.
		if (json.has("left")) {
			left = JsonBeanHelper.parseList(json, "left", BannerInfo.class);
		}

		if (json.has("right")) {
			right = JsonBeanHelper.parseList(json, "right", BannerInfo.class);
		}

	}

}
