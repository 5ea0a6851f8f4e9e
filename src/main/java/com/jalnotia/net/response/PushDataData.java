/*
 * Holds a push payload's id, type and url, converted to and from JSON under those keys.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * PushDataData of a response: the fields its readers read, under the same JSON names.
 */
public class PushDataData implements JsonParseable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String type;
    public String url;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // id goes out even when 0; type and url go out only when non-null.
        json.put("id", id);
        if (type != null) {
            json.put("type", type);
        }
        if (url != null) {
            json.put("url", url);
        }
        return json;
    }

    @Override
    public void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException,
            JSONException {
        // Each field changes only when its key is present. Reading {"url":"u"} into an object
        // whose type is already set keeps that type.
        if (json.has("id")) {
            id = json.getInt("id");
        }
        if (json.has("type")) {
            type = json.getString("type");
        }
        if (json.has("url")) {
            url = json.getString("url");
        }
    }
}
