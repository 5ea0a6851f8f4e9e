/*
 * Reads three int counters and a list of CommentInfo1 items from a JSONObject, setting each value
 * only when its key is present.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareDetailCommentData implements JsonParseable {
    
    private static final long serialVersionUID = 1L;
    public int start;
    public int num;
    public int totalNum;
    
    public ArrayList<CommentInfo1> items;
    
    public ShareDetailCommentData() {
        // The list starts empty rather than null, so it can be iterated before parsing or when the
        // items key is absent.
        items = new ArrayList();
    }
    
    
    @Override
    public final JSONObject toJson() {
        JSONObject obj = new JSONObject();
        
        return  obj;
    }
    
    @Override
    public final void fromJson(JSONObject jsonObj) 
            throws IllegalAccessException, InstantiationException, JSONException {
        // An absent key leaves the current value in place, so an instance parsed twice keeps
        // counts from the earlier input.
        if (jsonObj.has("start")) {
            this.start = jsonObj.getInt("start");
        }
        
        if (jsonObj.has("num")) {
            this.num = jsonObj.getInt("num");
        }
        
        if (jsonObj.has("totalNum")) {
            this.totalNum = jsonObj.getInt("totalNum");
        }
        
        if (jsonObj.has("items")) {
            // The whole list is swapped for the parsed one rather than appended to, so the items
            // from any earlier parse are dropped.
            this.items = JsonBeanHelper.parseList(jsonObj, "items", CommentInfo1.class);
        }
    }
}
