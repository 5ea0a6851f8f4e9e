/*
 * Appends an always-present "rtntype" int to the start and num keys written by ParamShareOffset;
 * on reading, ParamShareOffset fills start and num before rtntype is read.
 */
package com.jalnotia.net.params.shareoptimize;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamRtnType extends ParamShareOffset {

	private static final long serialVersionUID = 1L;

	public int rtntype;

	public ParamRtnType() {

	}

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject jobj = super.toJson();
		jobj.put("rtntype", rtntype);
		return jobj;
	}

	@Override
	public final void fromJson(JSONObject jobj) throws JSONException {
		super.fromJson(jobj);
		if (jobj.has("rtntype")) {
			rtntype = jobj.getInt("rtntype");
		}
	}

}
