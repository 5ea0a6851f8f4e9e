/*
 * Holds one timeline entry read from a JSON object: two long timestamps, a timeline id, an int
 * flag and several text fields. Only fromJson reads input. It copies each key that is present and
 * leaves every other field as it was.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTimeItemOther  implements JsonParseable{

    private static final long serialVersionUID = 1L;
    
    public long ctime;
    
    public long rtime;
    
    public int timelineid;
    
    public String icon = "";
    
    public String title = "";
    
    public String desc = "";

    public int flag;

    @Override
    public final JSONObject toJson() {
        return null;
    }
    
    @Override
    public final void fromJson(JSONObject json) throws JSONException {
        if (json.has("ctime")) {
            this.ctime = json.getLong("ctime");
        }
        if (json.has("rtime")) {
            this.rtime = json.getLong("rtime");
        }
        if (json.has("timelineid")) {
            this.timelineid = json.getInt("timelineid");
        }
        if (json.has("level")) {
            this.level = json.getString("level");
        }
        if (json.has("icon")) {
            this.icon = json.getString("icon");
        }
        if (json.has("title")) {
            this.title = json.getString("title");
        }
        if (json.has("desc")) {
            this.desc = json.getString("desc");
        }
    }
    
    /**
     * Filled from the "level" key and, like the other text fields, starts as an empty string.
     */
    public String level = "";
}
