/*
 * Holds one record of an id, a name and three int fields, mirrored one to one onto a JSONObject.
 * fromJson copies only the keys that are present, so a partial object updates just those fields.
 */
package com.jalnotia.net.response.grow;

import com.jalnotia.net.JsonParseable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * XunZhangItem of a response: the fields its readers read, under the same JSON names.
 */
public class XunZhangItem implements JsonParseable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String name;
    public int flag;
    public int mtype;
    public int isprompt;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // The int fields are written even when 0, so a reader of the output cannot tell an unset
        // flag from a zero one. Only name is dropped, and only when it is null.
        json.put("id", id);
        if (name != null) {
            json.put("name", name);
        }
        json.put("flag", flag);
        json.put("mtype", mtype);
        json.put("isprompt", isprompt);
        return json;
    }

    @Override
    public void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException,
            JSONException {
        if (json.has("id")) {
            id = json.getInt("id");
        }
        if (json.has("name")) {
            name = json.getString("name");
        }
        if (json.has("flag")) {
            flag = json.getInt("flag");
        }
        if (json.has("mtype")) {
            mtype = json.getInt("mtype");
        }
        if (json.has("isprompt")) {
            isprompt = json.getInt("isprompt");
        }
    }
}
