/*
 * Report request parameters: two optional strings and two int ids, written to JSON by toJson and
 * read back key by key in fromJson.
 */
package com.jalnotia.net.params.sixin;

import com.jalnotia.net.params.AbsParam;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamJuBao extends AbsParam {

	private static final long serialVersionUID = 1L;

	/*举报描述*/
	public String content;
	
	/*举报类型*/
	public String fbtype;
	
	/*被举报用户id，如果是大图的举报，传大图所属用户的id*/
	public int woId;
	
	/*大图id*/
	public int itemId;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		
		// content and fbtype are skipped when null, so their keys appear only when text was set;
		// itemId and woId are sent even when they are 0.
		if(content != null)
			json.put("content", content);
		if(fbtype != null)
			json.put("fbtype", fbtype);
		json.put("itemId", itemId);
		json.put("woId", woId);
		
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		if(json == null) return;

		if(json.has("content"))
			content = json.getString("content");
		if(json.has("fbtype"))
			fbtype = json.getString("fbtype");
		if(json.has("itemId"))
			itemId = json.getInt("itemId");
		if(json.has("woId"))
			woId = json.getInt("woId");
	}

}
