/*
 * Sends a single count as {"num":n} and reads it back from a JSON object.
 */
package com.jalnotia.net.params.shareoptimize;

import com.jalnotia.net.params.AbsParam;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结果个数
 * 
 */
public class ParamNum extends AbsParam{
    private static final long serialVersionUID = 1L;
    
    /** num  获取的数量 */
    public int num;

    @Override
    public final JSONObject toJson() throws JSONException {

        // Always a new object; a fresh instance produces {"num":0}.
        JSONObject json = new JSONObject();
        json.put("num", num);
        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws JSONException {

        // A null argument or a missing key leaves num as it was.
        if(json != null) {
            
            if (json.has("num")) {
                num = json.getInt("num");
            }
        }

    }

}
