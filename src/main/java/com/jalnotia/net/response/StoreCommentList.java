/*
 * Nests a StoreCommentData under the key "data" beside the Data superclass's keys, and lets the
 * inner class convert the counters and comment list.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreCommentList extends Data {
    
    private static final long serialVersionUID = 1L;
    
    public StoreCommentData data;
    
    public StoreCommentList() {
        // The empty inner object keeps data, and its empty comments list, readable before parsing.
        data = new StoreCommentData();
    }
    
    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject obj = super.toJson();
        if (data != null) {
            JSONObject pjsobj = data.toJson();
            obj.put("data", pjsobj);
        }
        
        return obj;
    }
    
    @Override
    public final void fromJson(JSONObject jsonObject) throws IllegalAccessException, InstantiationException, JSONException {
        // The superclass reads first. The nested object is rebuilt by parseBean only when "data"
        // is present, otherwise the existing one stays.
        super.fromJson(jsonObject);
        if (jsonObject.has("data")) {
            data = (StoreCommentData) JsonBeanHelper.parseBean(jsonObject, "data", StoreCommentData.class);
        }
    }
}
