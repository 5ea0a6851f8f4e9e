/*
 * Copies one store comment's ints and strings to and from JSON and, while parsing, derives the
 * display flag isArrorShow from the length of content. The flag lives only in memory: toJson
 * writes the ints always and the strings when non-null, but never the flag.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreCommentInfo implements JsonParseable {
    
    private static final long serialVersionUID = 1L;
    
    public int cwoid;
    public int storeId;//店铺id
    public int type;
    public String content;
    public String createtime;
    public String username;
    public int rate;
    public int price;
    
    /**
     * Starts false and is only ever set to true, in fromJson when a long content is read.
     */
    public boolean isArrorShow = false;
    
    public StoreCommentInfo() {
    }
    
    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        if (content != null) {
            obj.put("content", content);
        }
        if (username != null) {
            obj.put("username", username);
        }
        if (createtime != null) {
            obj.put("createtime", createtime);
        }
        obj.put("cwoid", cwoid);
        obj.put("storeId", storeId);
        obj.put("type", type);
        obj.put("rate", rate);
        obj.put("price", price);
        return obj;
    }
    
    @Override
    public final void fromJson(JSONObject jsonObject) throws JSONException {
        // Every read checks has() first, so absent keys leave fields at 0, null or their earlier
        // values.
        if (jsonObject.has("cwoid")) {
            cwoid = jsonObject.getInt("cwoid");
        }
        if (jsonObject.has("storeId")) {
            storeId = jsonObject.getInt("storeId");
        }
        if (jsonObject.has("type")) {
            type = jsonObject.getInt("type");
        }
        if (jsonObject.has("rate")) {
            rate = jsonObject.getInt("rate");
        }
        if (jsonObject.has("price")) {
            price = jsonObject.getInt("price");
        }
        
        if (jsonObject.has("content")) {
            content = jsonObject.getString("content");
            // long comments get an expand arrow
            if (content.length() > 120) {
                isArrorShow = true;
            }
        }
        if (jsonObject.has("username")) {
            username = jsonObject.getString("username");
        }
        if (jsonObject.has("createtime")) {
            createtime = jsonObject.getString("createtime");
        }
    }
}
