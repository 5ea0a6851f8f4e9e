/*
 * Holds two counters read from "needNum" and "nowNum".
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class ProgressXunzhangData implements JsonParseable {

    private static final long serialVersionUID = 1;
    
    public int needNum;
    
    public int nowNum;

    @Override
    public final JSONObject toJson() {
        return null;
    }

    @Override
    public final void fromJson(JSONObject json) throws JSONException {
        if (json.has("needNum")) {
            this.needNum = json.getInt("needNum");
        }
        if (json.has("nowNum")) {
            this.nowNum = json.getInt("nowNum");
        }
    }
}
