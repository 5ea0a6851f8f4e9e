/*
 * Writes start and num into a new JSON object, both always present, and reads them back when their
 * keys exist. ParamRtnType and ParamTagPic call these methods first, then add their own keys.
 */
package com.jalnotia.net.params.shareoptimize;

import com.jalnotia.net.params.AbsParam;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamShareOffset extends AbsParam {

	private static final long serialVersionUID = 1L;
	
	public int start;
	public int num;
	
	public ParamShareOffset(){}
	
	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject jobj = new JSONObject();
		
		jobj.put("start", start);
		jobj.put("num", num);
		
		return jobj;
	}
	@Override
	public void fromJson(JSONObject jobj) throws JSONException {
		// A null argument leaves start and num unchanged.
		if (jobj != null) {
			if (jobj.has("num")) {
				num = jobj.getInt("num");
			}
			if (jobj.has("start")) {
				start = jobj.getInt("start");
			}
		}		
	}

}
