/*
 * Holds one tag entry of two tag ids, a title, a type and four int fields, and copies it to and
 * from a JSONObject of the same keys. It also carries a View that is never written to or read from
 * JSON.
 */
package com.jalnotia.net.response.tag;

import android.view.View;
import com.jalnotia.net.JsonParseable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * TagItem of a response: the fields its readers read, under the same JSON names.
 */
public class TagItem implements JsonParseable {

    private static final long serialVersionUID = 1L;

    public int tagid;
    public int tagidTemp;
    public String title;
    public int type;
    public int x;
    public int y;
    public int l;
    public int r;
    /**
     * transient keeps the View out of Java serialization. Neither toJson nor fromJson touches it,
     * so on a newly parsed object it is null.
     */
    public transient View view;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // tagid and tagidTemp are both written, so the output keeps both values side by side.
        json.put("tagid", tagid);
        json.put("tagidTemp", tagidTemp);
        if (title != null) {
            json.put("title", title);
        }
        json.put("type", type);
        json.put("x", x);
        json.put("y", y);
        json.put("l", l);
        json.put("r", r);
        return json;
    }

    @Override
    public void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException,
            JSONException {
        if (json.has("tagid")) {
            tagid = json.getInt("tagid");
        }
        if (json.has("tagidTemp")) {
            tagidTemp = json.getInt("tagidTemp");
        }
        if (json.has("title")) {
            title = json.getString("title");
        }
        if (json.has("type")) {
            type = json.getInt("type");
        }
        if (json.has("x")) {
            x = json.getInt("x");
        }
        if (json.has("y")) {
            y = json.getInt("y");
        }
        if (json.has("l")) {
            l = json.getInt("l");
        }
        if (json.has("r")) {
            r = json.getInt("r");
        }
    }
}
