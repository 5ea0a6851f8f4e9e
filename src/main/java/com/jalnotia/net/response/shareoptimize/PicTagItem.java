/*
 * Holds one picture tag entry of an icon, a title and four int fields, and maps it to and from a
 * JSONObject of the same keys. fromJson changes only the fields whose keys are present.
 */
package com.jalnotia.net.response.shareoptimize;

import com.jalnotia.net.JsonParseable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * PicTagItem of a response: the fields its readers read, under the same JSON names.
 */
public class PicTagItem implements JsonParseable {

    private static final long serialVersionUID = 1L;

    public String icon;
    public int id;
    public int itemid;
    public int msort;
    public int picnum;
    public String title;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (icon != null) {
            json.put("icon", icon);
        }
        // The four ints are written even when 0, while icon and title are left out when null. A
        // new object therefore serializes to just the four int keys.
        json.put("id", id);
        json.put("itemid", itemid);
        json.put("msort", msort);
        json.put("picnum", picnum);
        if (title != null) {
            json.put("title", title);
        }
        return json;
    }

    @Override
    public void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException,
            JSONException {
        if (json.has("icon")) {
            icon = json.getString("icon");
        }
        if (json.has("id")) {
            id = json.getInt("id");
        }
        if (json.has("itemid")) {
            itemid = json.getInt("itemid");
        }
        if (json.has("msort")) {
            msort = json.getInt("msort");
        }
        if (json.has("picnum")) {
            picnum = json.getInt("picnum");
        }
        if (json.has("title")) {
            title = json.getString("title");
        }
    }
}
