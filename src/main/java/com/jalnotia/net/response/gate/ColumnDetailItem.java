/*
 * Maps a column entry (int eventId, title, desc, int status) to and from JSON under the same keys.
 */
package com.jalnotia.net.response.gate;

import com.jalnotia.net.JsonParseable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ColumnDetailItem of a response: the fields its readers read, under the same JSON names.
 */
public class ColumnDetailItem implements JsonParseable {

    private static final long serialVersionUID = 1L;

    public int eventId;
    public String title;
    public String desc;
    public int status;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // eventId and status are always written, title and desc only when non-null. With eventId
        // 4, status 1 and both strings null the output is {"eventId":4,"status":1}.
        json.put("eventId", eventId);
        if (title != null) {
            json.put("title", title);
        }
        if (desc != null) {
            json.put("desc", desc);
        }
        json.put("status", status);
        return json;
    }

    @Override
    public void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException,
            JSONException {
        // Missing keys leave fields unchanged, so {} on a new object yields eventId 0 and status
        // 0, the same values an explicit 0 would give.
        if (json.has("eventId")) {
            eventId = json.getInt("eventId");
        }
        if (json.has("title")) {
            title = json.getString("title");
        }
        if (json.has("desc")) {
            desc = json.getString("desc");
        }
        if (json.has("status")) {
            status = json.getInt("status");
        }
    }
}
