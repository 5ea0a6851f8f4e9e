/*
 * Maps a picture entry to and from JSON under the same keys: id, creation time, status, text
 * fields, path and an optional nested EventInfo. Ints are always written and strings only when
 * non-null, while fromJson sets a field only when its key exists. An object written out and read
 * back therefore keeps every non-null value.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MyNew of a response: the fields its readers read, under the same JSON names.
 */
public class MyNew implements JsonParseable {

    private static final long serialVersionUID = 1L;

    public int picId;
    public String strCreateTime;
    public int status;
    public String picInfo;
    public String itemtype;
    public EventInfo event;
    public String picTitle;
    public String picPath;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // picId and status are ints and are always written, 0 included; each string is written
        // only when non-null.
        json.put("picId", picId);
        if (strCreateTime != null) {
            json.put("strCreateTime", strCreateTime);
        }
        json.put("status", status);
        if (picInfo != null) {
            json.put("picInfo", picInfo);
        }
        if (itemtype != null) {
            json.put("itemtype", itemtype);
        }
        if (event != null) {
            // The event is nested as its own JSONObject through EventInfo.toJson, the same form
            // fromJson reads back under "event".
            json.put("event", event.toJson());
        }
        if (picTitle != null) {
            json.put("picTitle", picTitle);
        }
        if (picPath != null) {
            json.put("picPath", picPath);
        }
        return json;
    }

    @Override
    public void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException,
            JSONException {
        if (json.has("picId")) {
            // getInt throws JSONException when the value can't be read as an int, and the fields
            // assigned before that point keep their new values.
            picId = json.getInt("picId");
        }
        if (json.has("strCreateTime")) {
            strCreateTime = json.getString("strCreateTime");
        }
        if (json.has("status")) {
            status = json.getInt("status");
        }
        if (json.has("picInfo")) {
            picInfo = json.getString("picInfo");
        }
        if (json.has("itemtype")) {
            itemtype = json.getString("itemtype");
        }
        if (json.has("event")) {
            // The nested object is handed to JsonBeanHelper with EventInfo as the target type; the
            // field is replaced only when the key exists.
            event = JsonBeanHelper.parseObject(json, "event", EventInfo.class);
        }
        if (json.has("picTitle")) {
            picTitle = json.getString("picTitle");
        }
        if (json.has("picPath")) {
            picPath = json.getString("picPath");
        }
    }
}
