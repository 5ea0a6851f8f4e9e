/*
 * Converts three int counters and a list of PicInfo images to and from JSON under keys matching
 * the field names. Parsing touches only keys that are present. Serializing always writes the
 * counters and writes images only when the list is non-null.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareMengChongData implements JsonParseable {
    
    private static final long serialVersionUID = 1L;
    public int start;
    public int num;
    public int totalNum;
    
    public ArrayList<PicInfo> images;
    public ShareMengChongData() {
        // An empty list rather than null lets callers iterate images before or without a
        // successful parse.
        images = new ArrayList();
    }
    
    
    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        // Counters go out unconditionally, as 0 when never set.
        obj.put("start", start);
        obj.put("num", num);
        obj.put("totalNum", totalNum);
        
        if (images != null) {
            // Each PicInfo is serialized through JsonBeanHelper.toJsonArray, so an empty list
            // yields an empty JSON array rather than no key.
            obj.put("images", JsonBeanHelper.toJsonArray(this.images));
        }
        
        return  obj;
    }
    
    @Override
    public final void fromJson(JSONObject jsonObject) 
            throws IllegalAccessException, InstantiationException, JSONException {
        if (jsonObject.has("start")) {
            start = jsonObject.getInt("start");
        }
        if (jsonObject.has("num")) {
            num = jsonObject.getInt("num");
        }
        if (jsonObject.has("totalNum")) {
            totalNum = jsonObject.getInt("totalNum");
        }
        
        // Parsing replaces the list wholesale. A missing images key keeps whatever list was there
        // before.
        if (jsonObject.has("images")) {
            images = JsonBeanHelper.parseList(jsonObject, "images", PicInfo.class);
        }
    }
}
