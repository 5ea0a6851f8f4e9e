/*
 * Adds an always-written "dtype" int to the inherited paging JSON, and reads it back only when the
 * key exists, so an absent key keeps the prior value.
 */
package com.jalnotia.net.params.shop;

import com.jalnotia.net.params.lingyang.ParamPageOffset;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamShopQuestion extends ParamPageOffset {
	private static final long serialVersionUID = 1L;
     public int dtype;
     

 	@Override
 	public final JSONObject toJson() throws JSONException {
 		JSONObject jobj = super.toJson();
 		jobj.put("dtype", dtype);
 		return jobj;
 	}

 	@Override
 	public final void fromJson(JSONObject jobj) throws JSONException {
 		super.fromJson(jobj);
 		if (jobj.has("dtype")) {
 			dtype = jobj.getInt("dtype");
 		}
 		
 	}
}
