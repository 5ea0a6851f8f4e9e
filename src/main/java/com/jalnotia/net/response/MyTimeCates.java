/*
 * Response that holds a list of MyTimeCatesItem entries read from the "data" array, after Data's
 * own keys.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTimeCates extends Data
{
    private static final long serialVersionUID = 1L;

    public ArrayList<MyTimeCatesItem> data;

    public MyTimeCates()
    {
        super();
        // The empty list keeps data non-null when a response omits the key.
        data = new ArrayList();
    }

    @Override
    public final JSONObject toJson() throws JSONException
    {
        JSONObject json = super.toJson();
        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException
    {
        super.fromJson(json);
        if (json.has("data"))
        {
            // The assignment replaces any earlier list rather than adding to it.
            data = JsonBeanHelper.parseList(json, "data", MyTimeCatesItem.class);
        }
    }
}
