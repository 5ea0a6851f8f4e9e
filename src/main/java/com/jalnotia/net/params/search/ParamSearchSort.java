/*
 * Adds an optional "ssort" sort string to the inherited page JSON; both methods stay overridable,
 * and ParamSearchData extends them by calling them first.
 */
package com.jalnotia.net.params.search;

import com.jalnotia.net.params.ParamBasePage;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamSearchSort extends ParamBasePage{

	private static final long serialVersionUID = 1L;

	// 排序规则
	public String ssort;

	@Override
	public JSONObject toJson() throws JSONException{
		JSONObject jobj=super.toJson();
	     // A null ssort writes no key.
	     if(ssort!=null){
	    	 jobj.put("ssort", ssort);
	     }
		return jobj;
		
	}
	@Override
	public void fromJson(JSONObject jobj) throws JSONException{
		super.fromJson(jobj);
	    if(jobj.has("ssort")){
	    	ssort=jobj.getString("ssort");
	    }
		
	}
}
