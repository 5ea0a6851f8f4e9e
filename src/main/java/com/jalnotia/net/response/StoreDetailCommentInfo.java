/*
 * Copies a comment's two ints and three strings to and from JSON, using the field names as keys.
 * StoreDetailData parses one of these from its "comment" key. Parsing sets only fields whose keys
 * are present. Serializing writes the ints always and the strings only when non-null.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreDetailCommentInfo implements JsonParseable {
    private static final long serialVersionUID = 1L;

    public int cwoid;
    public int type;
    public String content;
    public String createtime;
    public String username;

    public StoreDetailCommentInfo() {
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        // Null strings are left out rather than written as JSON nulls, so an unparsed instance
        // yields just type and cwoid.
        if (createtime != null) {
            obj.put("createtime", createtime);
        }
        if (username != null) {
            obj.put("username", username);
        }
        if (content != null) {
            obj.put("content", content);
        }
        // Ints go out unconditionally, as 0 when never read.
        obj.put("type", type);
        obj.put("cwoid", cwoid);
        return obj;
    }

    @Override
    public final void fromJson(JSONObject jsonObject) throws JSONException {
        // has() guards each read, so missing keys keep the field's current value (null or 0 on a
        // fresh instance).
        if (jsonObject.has("content")) {
            content = jsonObject.getString("content");
        }
        if (jsonObject.has("cwoid")) {
            cwoid = jsonObject.getInt("cwoid");
        }
        if (jsonObject.has("type")) {
            type = jsonObject.getInt("type");
        }
        if (jsonObject.has("createtime")) {
            createtime = jsonObject.getString("createtime");
        }
        if (jsonObject.has("username")) {
            username = jsonObject.getString("username");
        }
    }
}
