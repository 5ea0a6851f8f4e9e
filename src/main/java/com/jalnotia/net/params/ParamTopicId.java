/*
 * Adds a topicId key to the JSON object that ParamOffset1 builds, so the parent's keys and this
 * one share one object.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc: 话题ID请求参数
 * 
 */
public class ParamTopicId extends ParamOffset1 {
	private static final long serialVersionUID = 3916244615467246577L;
	public int topicId;
	@Override
	final public JSONObject toJson() throws JSONException {
		JSONObject o = super.toJson();
		o.put("topicId", topicId);
		return o;
	}

	@Override
	final public void fromJson(JSONObject o) throws JSONException {
		super.fromJson(o);
		// o.has is called on o directly, so o must be non-null here.
		if (o.has("topicId"))
			topicId = o.getInt("topicId");
	}
}
