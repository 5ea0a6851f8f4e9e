/*
 * Extends ParamUserId with an id and two counts, pnum and cnum, appended after the parent's woId.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamXPicId extends ParamUserId {
	private static final long serialVersionUID = 3916244615467246577L;
	public int id;
	public int pnum;
	public int cnum;

	/**
	 * These defaults are sent unless they are changed, so new ParamXPicId().toJson() carries pnum
	 * 4 and cnum 200.
	 */
	public ParamXPicId() {
		pnum = 4;
		cnum = 200;
	}

	@Override
	final public JSONObject toJson() throws JSONException {
		JSONObject o = super.toJson();
		o.put("id", id);
		o.put("pnum", pnum);
		o.put("cnum", cnum);
		return o;
	}

	@Override
	final public void fromJson(JSONObject o) throws JSONException {
		super.fromJson(o);
		// o must be non-null; absent keys keep the current values, including the constructor
		// defaults.
		if (o.has("id"))
			id = o.getInt("id");
		if (o.has("pnum"))
			pnum = o.getInt("pnum");
		if (o.has("cnum"))
			cnum = o.getInt("cnum");
	}
}
