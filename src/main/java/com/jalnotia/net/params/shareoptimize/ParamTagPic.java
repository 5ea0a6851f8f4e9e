/*
 * Adds tagId and rtntype to the start and num JSON from ParamShareOffset; both are always written,
 * and fromJson reads them only when present, after the superclass has read start and num.
 */
package com.jalnotia.net.params.shareoptimize;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamTagPic extends ParamShareOffset {
	
	private static final long serialVersionUID = 1L;

	public int tagId;

	public int rtntype;
	
	public ParamTagPic(){
		
	}

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject jobj = super.toJson();
		jobj.put("tagId", tagId);
		jobj.put("rtntype", rtntype);
		return jobj;
	}

	@Override
	public final void fromJson(JSONObject jobj) throws JSONException {
		super.fromJson(jobj);
		if (jobj.has("tagId")) {
			tagId = jobj.getInt("tagId");
		}
		if (jobj.has("rtntype")) {
			rtntype = jobj.getInt("rtntype");
		}	
	}

}
