/*
 * Maps one picture item to and from JSON under the same keys: id, long ctime, banner path, info,
 * item type, status and an optional EventInfo. Numbers are always written, and the strings and the
 * event only when non-null. fromJson touches only the keys that are present.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MyTimeItemPic of a response: the fields its readers read, under the same JSON names.
 */
public class MyTimeItemPic implements JsonParseable {

    private static final long serialVersionUID = 1L;

    public int id;
    public long ctime;
    public String bannerpath;
    public String info;
    public String itemtype;
    public int status;
    public EventInfo event;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // id, ctime and status go out even when they are 0.
        json.put("id", id);
        json.put("ctime", ctime);
        if (bannerpath != null) {
            json.put("bannerpath", bannerpath);
        }
        if (info != null) {
            json.put("info", info);
        }
        if (itemtype != null) {
            json.put("itemtype", itemtype);
        }
        json.put("status", status);
        if (event != null) {
            // Nested as EventInfo's own JSONObject, the form that is read back at "event".
            json.put("event", event.toJson());
        }
        return json;
    }

    @Override
    public void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException,
            JSONException {
        if (json.has("id")) {
            // Absent keys leave the field untouched; on a new object that means 0 for the numbers
            // and null for the strings and the event.
            id = json.getInt("id");
        }
        if (json.has("ctime")) {
            ctime = json.getLong("ctime");
        }
        if (json.has("bannerpath")) {
            bannerpath = json.getString("bannerpath");
        }
        if (json.has("info")) {
            info = json.getString("info");
        }
        if (json.has("itemtype")) {
            itemtype = json.getString("itemtype");
        }
        if (json.has("status")) {
            status = json.getInt("status");
        }
        if (json.has("event")) {
            // Replaced only when "event" is present, so an item reused for a second parse keeps
            // the first event if the second JSON lacks the key.
            event = JsonBeanHelper.parseObject(json, "event", EventInfo.class);
        }
    }
}
