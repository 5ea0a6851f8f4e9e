/*
 * Holds three lists of FamilyInfo entries under the keys "dog", "cat" and "xiaochong", and fills
 * them from a server JSON object in fromJson.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HotData implements JsonParseable
{

    private static final long serialVersionUID = 1L;
    public ArrayList<FamilyInfo> dog;
    public ArrayList<FamilyInfo> cat;
    public ArrayList<FamilyInfo> xiaochong;

    /**
     * Each list starts empty, so a key that is absent from the JSON leaves an empty list rather
     * than null.
     */
    public HotData()
    {
        dog = new ArrayList();
        cat = new ArrayList();
        xiaochong = new ArrayList();
    }

    @Override
    public final JSONObject toJson()
    {

        return null;
    }

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException
    {
        // A null object leaves all three lists unchanged. Otherwise each key that is present
        // replaces its whole list, so calling fromJson twice does not merge entries.
        if (json != null)
        {
            if (json.has("dog"))
            {
                dog = JsonBeanHelper.parseList(json, "dog", FamilyInfo.class);
            }

            if (json.has("cat"))
            {
                cat = JsonBeanHelper.parseList(json, "cat", FamilyInfo.class);
            }

            if (json.has("xiaochong"))
            {
                xiaochong = JsonBeanHelper.parseList(json, "xiaochong", FamilyInfo.class);
            }
        }
    }
}
