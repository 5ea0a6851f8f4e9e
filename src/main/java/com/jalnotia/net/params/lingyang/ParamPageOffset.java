/*
 * Paging parameters with a start offset and a count; subclasses call super.toJson and
 * super.fromJson, then handle their own keys.
 */
package com.jalnotia.net.params.lingyang;

import com.jalnotia.net.params.AbsParam;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamPageOffset extends AbsParam {

	private static final long serialVersionUID = 1L;

	public int start;
	public int num;

	/**
	 * Not final, so subclasses add their keys to the object returned here.
	 */
	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject o = new JSONObject();
		o.put("start", start);
		o.put("num", num);
		return o;
	}

	@Override
	public void fromJson(JSONObject o) throws JSONException {
		// o must be non-null; a missing start or num key keeps the current value.
		if (o.has("start")) {
			start = o.getInt("start");
		}

		if (o.has("num")) {
			num = o.getInt("num");
		}

	}
}
