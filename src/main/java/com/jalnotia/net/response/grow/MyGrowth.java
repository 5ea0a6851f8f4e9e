/*
 * Splits a growth record into seven CoreItem parts, one per fixed key such as logingrowth or
 * duration, each parsed through NetJsonUtils.parseObject. GrowthData fills it from its growth key.
 * Each part is read on its own, so the keys can arrive in any combination.
 */
package com.jalnotia.net.response.grow;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.net.response.CoreItem;
import com.jalnotia.utils.net.NetJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MyGrowth implements JsonParseable {
	private static final long serialVersionUID = 1L;
	/**
	 * Every part starts as an empty CoreItem. A missing key therefore leaves a non-null object
	 * with default fields, unlike GrowLevel, whose entries stay null.
	 */
	public CoreItem logingrowth=new CoreItem();
	public CoreItem mgoodsevaluationgrowth=new CoreItem();
	public CoreItem topicreleasegrowth=new CoreItem();
	public CoreItem picreleasegrowth=new CoreItem();
	public CoreItem piccommentsofa=new CoreItem();
	public CoreItem topiccommentsofa=new CoreItem();
	public CoreItem duration=new CoreItem();
	
	@Override
	public final JSONObject toJson() {
		return null;
	}

	@Override
	public final void fromJson(JSONObject jsonObject) throws IllegalAccessException,
			InstantiationException, JSONException {
		if (jsonObject != null) {
			if (jsonObject.has("duration")) {
				duration = (CoreItem) NetJsonUtils.parseObject(jsonObject,
						"duration", CoreItem.class);
			}
			if (jsonObject.has("piccommentsofa")) {
				piccommentsofa = (CoreItem) NetJsonUtils.parseObject(jsonObject,
						"piccommentsofa", CoreItem.class);
			}
			if (jsonObject.has("topiccommentsofa")) {
				topiccommentsofa = (CoreItem) NetJsonUtils.parseObject(jsonObject,
						"topiccommentsofa", CoreItem.class);
			}
			if (jsonObject.has("logingrowth")) {
				logingrowth = (CoreItem) NetJsonUtils.parseObject(jsonObject,
						"logingrowth", CoreItem.class);
			}
			if (jsonObject.has("mgoodsevaluationgrowth")) {
				mgoodsevaluationgrowth = (CoreItem) NetJsonUtils
						.parseObject(jsonObject, "mgoodsevaluationgrowth",
								CoreItem.class);
			}
			if (jsonObject.has("topicreleasegrowth")) {
				topicreleasegrowth = (CoreItem) NetJsonUtils
						.parseObject(jsonObject, "topicreleasegrowth",
								CoreItem.class);
			}
			if (jsonObject.has("picreleasegrowth")) {
				picreleasegrowth = (CoreItem) NetJsonUtils
						.parseObject(jsonObject, "picreleasegrowth",
								CoreItem.class);
			}
		}
	}

}
