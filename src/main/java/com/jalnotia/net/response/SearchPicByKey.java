/*
 * Adds a list of PicInfo items and an int total to the keys that the Data superclass reads and
 * writes.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchPicByKey extends Data {
    private static final long serialVersionUID = 1L;
    public ArrayList<PicInfo> list;
    public int totalNum;
    
    @Override
    public final JSONObject toJson() throws JSONException {
        // Builds on the superclass's object, so its keys and these end up in one JSONObject.
        JSONObject obj = super.toJson();
        if (list != null) {
            obj.put("list", JsonBeanHelper.toJsonArray(this.list));
        }
        obj.put("totalNum", totalNum);
        return obj;
    }
    
    @Override
    public final void fromJson(JSONObject jsonObject) throws IllegalAccessException, 
                InstantiationException, JSONException {
        super.fromJson(jsonObject);
        // The list is replaced only when the key exists. Otherwise it keeps its value, null on a
        // fresh instance, and toJson then writes no list key.
        if (jsonObject.has("list")) {
            list = JsonBeanHelper.parseList(jsonObject, "list", PicInfo.class);
        }
        if (jsonObject.has("totalNum")) {
            totalNum = jsonObject.getInt("totalNum");
        }
    }
}
