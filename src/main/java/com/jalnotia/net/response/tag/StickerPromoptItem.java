/*
 * One prompt entry: an isnew flag and an info text, each overwritten only when its key is present.
 */
package com.jalnotia.net.response.tag;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class StickerPromoptItem implements JsonParseable {
    private static final long serialVersionUID = 1L;
    public int                isnew;
    public String             info;

    public StickerPromoptItem()
    {
        // Defaults to an empty string, so code reading info gets "" rather than null when the key
        // is absent.
        info="";
    }

    @Override
    public final JSONObject toJson()
    {
        return null;
    }

    @Override
    public final void fromJson(JSONObject jsonobject) throws JSONException
    {
        if (jsonobject.has("isnew"))
            isnew = jsonobject.getInt("isnew");
        if (jsonobject.has("info"))
            info = jsonobject.getString("info");
    }
}
