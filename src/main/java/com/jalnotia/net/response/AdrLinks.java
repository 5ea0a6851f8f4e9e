/*
 * Reads interval, loop and title from a JSON object, copying only the keys that are present.
 * toJson returns null, so this type produces no JSON of its own.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class AdrLinks implements JsonParseable
{
    private static final long serialVersionUID = 1L;

    public int interval;

    public int loop;

    public String title;

    /**
     * title is set here, so a reply without a title key leaves it non-null, while interval and
     * loop stay 0.
     */
    public AdrLinks()
    {
        title = "";
    }

    @Override
    public final JSONObject toJson()
    {
        return null;
    }

    @Override
    public final void fromJson(JSONObject json) throws JSONException
    {
        if (json.has("interval"))
        {
            interval = json.getInt("interval");
        }
        if (json.has("loop"))
        {
            loop = json.getInt("loop");
        }
        if (json.has("title"))
        {
            title = json.getString("title");
        }
    }
}
