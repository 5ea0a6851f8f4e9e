/*
 * Carries a topic id and a comment id as request parameters; toJson writes both ints under their
 * field names, and fromJson reads them back from the same keys.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc: 帖子详情请求参数
 * 
 */
public class ParamTieziDetail extends AbsParam {
	private static final long serialVersionUID = 1L;
	public int commtId;
	public int topicId;

	@Override
	final public JSONObject toJson() throws JSONException {
		JSONObject o = new JSONObject();
		o.put("topicId", topicId);
		o.put("commtId", commtId);
		return o;
	}

	@Override
	final public void fromJson(JSONObject o) throws JSONException {
		// A null object or a missing key leaves the current field values unchanged.
		if (o != null) {
			if (o.has("topicId"))
				topicId = o.getInt("topicId");
			if (o.has("commtId"))
				commtId = o.getInt("commtId");
		}
	}
}
