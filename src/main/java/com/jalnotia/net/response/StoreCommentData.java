/*
 * Holds three int counters and a list of StoreCommentInfo comments, converting them to and from
 * JSON under keys that match the field names. StoreCommentList nests one of these under its "data"
 * key. Each element's own toJson and fromJson are reached through JsonBeanHelper.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreCommentData implements JsonParseable {
    
    private static final long serialVersionUID = 1L;
    
    public int start;// 开始
    public int num;// 数量
    public int totalNum;// 总数量
    
    public ArrayList<StoreCommentInfo> comments;
    
    public StoreCommentData() {
        // comments is never null on a fresh instance, so list code can iterate it before or
        // without parsing.
        comments = new ArrayList();
    }
    
    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        // The counters are always written, as 0 if never read.
        obj.put("start", start);
        obj.put("num", num);
        obj.put("totalNum", totalNum);
        if (comments != null) {
            // Only a null list is skipped; an empty one becomes an empty JSON array.
            obj.put("comments", JsonBeanHelper.toJsonArray(comments));
        }
        
        return obj;
    }
    
    @Override
    public final void fromJson(JSONObject jsonObject) 
            throws IllegalAccessException, InstantiationException, JSONException {
        
        // Each value changes only when its key is present, so missing keys keep earlier values.
        if (jsonObject.has("start")) {
            start = jsonObject.getInt("start");
        }
        if (jsonObject.has("num")) {
            num = jsonObject.getInt("num");
        }
        if (jsonObject.has("totalNum")) {
            totalNum = jsonObject.getInt("totalNum");
        }
        if (jsonObject.has("comments")) {
            // Elements are created as StoreCommentInfo, so each one runs that class's fromJson,
            // including its content-length check.
            comments = JsonBeanHelper.parseList(jsonObject, "comments", StoreCommentInfo.class);
        }
        
    }
    
}
