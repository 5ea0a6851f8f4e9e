/*
 * Pairs a province Item with the list of its city Items, stored under "prov" and "citys" through
 * JsonBeanHelper; Provinces parses a list of these and flattens them.
 */
package com.jalnotia.citys;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ProviItem implements JsonParseable {

	private static final long serialVersionUID = 1L;

	public Item prov = new Item();

	/**
	 * Raw list; fromJson fills it with Item objects, and Provinces casts each element back to
	 * Item.
	 */
	public ArrayList citys = new ArrayList();

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		if (prov != null) {
			json.put("prov", prov.toJson());
		}
		if (citys != null) {
			json.put("citys", JsonBeanHelper.toJsonArray(citys));
		}
		return json;
	}

	@Override
	public final void fromJson(JSONObject aJsonObject) throws IllegalAccessException,
			InstantiationException, JSONException {
		// Missing keys leave the defaults in place, an empty Item and an empty list.
		if (aJsonObject.has("prov")) {
			this.prov = (Item) JsonBeanHelper
					.parseObject(aJsonObject, "prov", Item.class);
		}
		if (aJsonObject.has("citys")) {
			this.citys = JsonBeanHelper.parseList(aJsonObject,"citys", Item.class);
		}
	}

}
