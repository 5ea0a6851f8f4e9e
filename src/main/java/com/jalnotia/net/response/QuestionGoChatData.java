/*
 * Holds one record read from JSON: the ints id, topicid, woid, cwoid, floor and length, a language
 * string and content text, issolved and isdelete as ints, a creation time and a picture flag. Only
 * fromJson reads input, one key at a time.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionGoChatData implements JsonParseable {

    private static final long serialVersionUID = 1;

    @Override
    public final JSONObject toJson() {
        return null;
    }

    @Override
    public final void fromJson(JSONObject json) throws JSONException {
        if (json.has("hasPic")) {
            this.hasPic = json.getBoolean("hasPic");
        }
        if (json.has("length")) {
            this.length = json.getInt("length");
        }
        if (json.has("id")) {
            this.id = json.getInt("id");
        }
        if (json.has("topicid")) {
            this.topicid = json.getInt("topicid");
        }
        if (json.has("woid")) {
            this.woid = json.getInt("woid");
        }
        if (json.has("lang")) {
            this.lang = json.getString("lang");
        }
        if (json.has("content")) {
            this.content = json.getString("content");
        }
        if (json.has("cwoid")) {
            this.cwoid = json.getInt("cwoid");
        }
        if (json.has("floor")) {
            this.floor = json.getInt("floor");
        }
        if (json.has("issolved")) {
            this.issolved = json.getInt("issolved");
        }
        if (json.has("isdelete")) {
            this.isdelete = json.getInt("isdelete");
        }
        if (json.has("ctime")) {
            this.ctime = json.getLong("ctime");
        }
    }

    private boolean hasPic;
    
    public int length;
    
    public int id;
    
    public int topicid;
    
    public int woid;
    
    public String lang;
    
    public String content;
    
    public int cwoid;
    
    public int floor;
    
    /**
     * Kept as the int from "issolved" rather than a boolean, so callers compare it against a
     * number.
     */
    public int issolved;
    
    /**
     * Kept as the int from "isdelete" rather than a boolean, so callers compare it against a
     * number.
     */
    public int isdelete;
    
    public long ctime;
}
