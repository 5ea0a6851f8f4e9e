/*
 * Page of favorite Photo entries with a total count, layered on Data's JSON mapping.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFavorite extends Data
{
    private static final long serialVersionUID = 1L;

    public int totalNum;

    public ArrayList<Photo> photos;

    public MyFavorite()
    {
        super();
        // photos starts empty, so toJson writes "photos" even before any response is parsed, and
        // callers can iterate the list without a null check.
        photos = new ArrayList();
    }

    @Override
    public final JSONObject toJson() throws JSONException
    {
        JSONObject json = super.toJson();
        if (photos != null)
        {
            json.put("photos", JsonBeanHelper.toJsonArray(photos));
        }
        json.put("totalNum", totalNum);
        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException
    {
        super.fromJson(json);
        if (json.has("photos"))
        {
            // A key that is present replaces the list wholesale. totalNum is read separately and
            // is not derived from the list size.
            photos = JsonBeanHelper.parseList(json, "photos", Photo.class);
        }
        if (json.has("totalNum"))
        {
            totalNum = json.getInt("totalNum");
        }
    }
}
