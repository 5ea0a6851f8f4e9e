/*
 * Extracts a single numeric id from a JSON response, which can be passed in as an object or as raw
 * text.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class WapData implements JsonParseable {

    private static final long serialVersionUID = 1L;

    public int id;


    @Override
    public final JSONObject toJson() {

        return null;
    }

    /**
     * Null or empty text is ignored, and malformed text throws JSONException from the JSONObject
     * constructor.
     */
    public final void parseJsonString(String content) throws JSONException {
        if (content != null && content.length() != 0) {
            JSONObject result = new JSONObject(content);
            this.fromJson(result);
        }
    }

    @Override
    public final void fromJson(JSONObject json) throws JSONException {

        // Keys are tried in the order id, picId, woId, and only the first one present is used:
        // {"picId":5,"woId":9} gives 5. If none is present, id keeps its current value.
        if (json.has("id"))
            id = json.getInt("id");
        else if (json.has("picId"))
            id = json.getInt("picId");
        else if (json.has("woId")) {
            id = json.getInt("woId");
        }

    }

}
