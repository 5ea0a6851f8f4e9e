/*
 * Adds keyword and rtntype strings to the paging JSON from ParamBasePage. toJson writes them after
 * the parent. fromJson reads them after the parent has read its keys.
 */
package com.jalnotia.net.params.tag;

import com.jalnotia.net.params.ParamBasePage;

import org.json.JSONException;
import org.json.JSONObject;

/** 
 搜索标签
 * 
 */
public class ParamSearchTag extends ParamBasePage{
	private static final long serialVersionUID = 1L;

	public String rtntype;
	
	public String keyword;
	

    @Override
	public final JSONObject toJson() throws JSONException {
		// The parent supplies the paging keys, and the two strings are added only when non-null.
		JSONObject json = super.toJson();

        if(keyword != null)
            json.put("keyword", keyword);
        
        if(rtntype != null)
            json.put("rtntype", rtntype);

     
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		// The parent reads first. After that, keyword and rtntype change only when their keys
		// appear.
		super.fromJson(json);
        if (json.has("keyword")) {
            keyword = json.getString("keyword");
        }
        
        if (json.has("rtntype")) {
            rtntype = json.getString("rtntype");
        }
       
		
	}
	
}
