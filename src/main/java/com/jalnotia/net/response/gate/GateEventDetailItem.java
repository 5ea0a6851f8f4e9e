/*
 * One item of an event detail, holding a title, an info text and a picture path. All three are
 * strings read only when their keys are present, and otherwise they stay null.
 */
package com.jalnotia.net.response.gate;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class GateEventDetailItem implements JsonParseable {
    private static final long serialVersionUID = 1L;

    public String title;
    public String info;
    public String picpath;

    @Override
    public final JSONObject toJson() {
        JSONObject json = null;
        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws JSONException {
        if (json.has("title")) {
            this.title = json.getString("title");
        }
        if (json.has("info")) {
            this.info = json.getString("info");
        }
        if (json.has("picpath")) {
            this.picpath = json.getString("picpath");
        }
    }
}
