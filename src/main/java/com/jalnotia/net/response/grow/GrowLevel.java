/*
 * Collects up to thirteen level entries under the fixed keys lv0 through lv12, each parsed into
 * its own GrowLevelItem through NetJsonUtils.parseObject. Each key is checked and parsed
 * independently, so any subset may be present. A key outside that range, such as lv13, is ignored.
 */
package com.jalnotia.net.response.grow;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.NetJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GrowLevel implements JsonParseable {
	private static final long serialVersionUID = 1L;
	/**
	 * Unlike the wrapper classes, these fields start null. A level whose key is absent stays null,
	 * so readers must null-check each one.
	 */
	public GrowLevelItem lv0;
	public GrowLevelItem lv1;
	public GrowLevelItem lv2;
	public GrowLevelItem lv3;
	public GrowLevelItem lv4;
	public GrowLevelItem lv5;
	public GrowLevelItem lv6;
	public GrowLevelItem lv7;
	public GrowLevelItem lv8;
	public GrowLevelItem lv9;
	public GrowLevelItem lv10;
	public GrowLevelItem lv11;
	public GrowLevelItem lv12;

	@Override
	public final JSONObject toJson() {
		return null;
	}

	@Override
	public final void fromJson(JSONObject jsonObject) throws IllegalAccessException,
			InstantiationException, JSONException {
		if (jsonObject != null) {
			if (jsonObject.has("lv0")) {
				lv0 = (GrowLevelItem) NetJsonUtils.parseObject(jsonObject, "lv0",
						GrowLevelItem.class);
			}
			if (jsonObject.has("lv1")) {
				lv1 = (GrowLevelItem) NetJsonUtils.parseObject(jsonObject, "lv1",
						GrowLevelItem.class);
			}
			if (jsonObject.has("lv2")) {
				lv2 = (GrowLevelItem) NetJsonUtils.parseObject(jsonObject, "lv2",
						GrowLevelItem.class);
			}
			if (jsonObject.has("lv3")) {
				lv3 = (GrowLevelItem) NetJsonUtils.parseObject(jsonObject, "lv3",
						GrowLevelItem.class);
			}
			if (jsonObject.has("lv4")) {
				lv4 = (GrowLevelItem) NetJsonUtils.parseObject(jsonObject, "lv4",
						GrowLevelItem.class);
			}
			if (jsonObject.has("lv5")) {
				lv5 = (GrowLevelItem) NetJsonUtils.parseObject(jsonObject, "lv5",
						GrowLevelItem.class);
			}
			if (jsonObject.has("lv6")) {
				lv6 = (GrowLevelItem) NetJsonUtils.parseObject(jsonObject, "lv6",
						GrowLevelItem.class);
			}
			if (jsonObject.has("lv7")) {
				lv7 = (GrowLevelItem) NetJsonUtils.parseObject(jsonObject, "lv7",
						GrowLevelItem.class);
			}
			if (jsonObject.has("lv8")) {
				lv8 = (GrowLevelItem) NetJsonUtils.parseObject(jsonObject, "lv8",
						GrowLevelItem.class);
			}
			if (jsonObject.has("lv9")) {
				lv9 = (GrowLevelItem) NetJsonUtils.parseObject(jsonObject, "lv9",
						GrowLevelItem.class);
			}
			// has compares whole key names, so "lv1" and "lv10" never match each other.
			if (jsonObject.has("lv10")) {
				lv10 = (GrowLevelItem) NetJsonUtils.parseObject(jsonObject, "lv10",
						GrowLevelItem.class);
			}
			if (jsonObject.has("lv11")) {
				lv11 = (GrowLevelItem) NetJsonUtils.parseObject(jsonObject, "lv11",
						GrowLevelItem.class);
			}
			if (jsonObject.has("lv12")) {
				lv12 = (GrowLevelItem) NetJsonUtils.parseObject(jsonObject, "lv12",
						GrowLevelItem.class);
			}
		}
	}

}
