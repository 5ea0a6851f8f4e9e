/*
 * Extends ParamOffset1 with an order string and an ssort int for the tag list requests. toJson
 * adds both to the parent's object. fromJson reads them after the parent and only when present.
 */
package com.jalnotia.net.params.shareoptimize;

import com.jalnotia.net.params.ParamOffset1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 标签列表 标签活动页 标签分类列表公共参数类 
 * 
 * 
 */
public class ParamListTags extends ParamOffset1{
	private static final long serialVersionUID = 1L;

        
	/**
	 * order  string，   参数可能值new 最新，或者 hot  热门
	 */
	public String order;
	
	/**
	 *  ssort 	int	查询类别 
	 */
	public int ssort;

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();

        // order is sent only when set; the code does not check its value.
        if(order != null)
        json.put("order", order);
        
        // ssort always goes out, as 0 when never assigned.
        json.put("ssort", ssort);

        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws JSONException {

        // Both keys are optional on input, and an absent key leaves its field unchanged.
        super.fromJson(json);
        
        if (json.has("order"))
            order = json.getString("order");
        
        if (json.has("ssort"))
            ssort = json.getInt("ssort");
    }

}
