/*
 * Carries a job entry, an int id and a name, between a JSONObject and fields.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JobInfo of a response: the fields its readers read, under the same JSON names.
 */
public class JobInfo implements JsonParseable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String name;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // Example: with id 3 and name null this writes {"id":3}; reading that back leaves name
        // null.
        json.put("id", id);
        if (name != null) {
            json.put("name", name);
        }
        return json;
    }

    @Override
    public void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException,
            JSONException {
        // Only keys that are present are read, so {} leaves a new object with id 0 and name null.
        if (json.has("id")) {
            id = json.getInt("id");
        }
        if (json.has("name")) {
            name = json.getString("name");
        }
    }
}
