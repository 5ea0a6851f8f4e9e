/*
 * Holds the banner query fields, an optional type string plus cityid, start and num, and converts
 * them to and from a JSON object. toJson always builds a new object. fromJson copies back only the
 * keys it finds, so on a reused instance any field whose key is missing keeps its earlier value.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取广告 条
 * 
 */
public class ParamBanner  extends AbsParam{
	private static final long serialVersionUID = -6888546105248026930L;

	/**
     * 类别 字符串  top 顶部 center 中间 bottom 底部
     */
    public String type;


    /**
     * cityid
     */
    public int cityid;
    
    
    public int start;
    
    public int num;
    
    

	@Override
	public final JSONObject toJson() throws JSONException {
		
        // For example, type null, cityid 10, start 0 and num 20 gives
        // {"cityid":10,"start":0,"num":20}. The three ints are always written and are 0 when never
        // set.
        JSONObject json = new JSONObject();
		if(type != null)
		json.put("type", type);
		json.put("cityid", cityid);
		json.put("start", start);
		json.put("num", num);
        return json;
	}
	@Override
	public final void fromJson(JSONObject json) throws JSONException {

        // A null argument leaves every field unchanged.
        if(json != null) {

            if (json.has("type")) {
            	
                type = json.getString("type");
            }
            if (json.has("cityid")) {
                cityid = json.getInt("cityid");
            }
            if (json.has("start")) {
                start = json.getInt("start");
            }
            if (json.has("num")) {
                num = json.getInt("num");
            }
        }
        
    }

}
