/*
 * Page of Photo entries with a total count, built on Data's JSON mapping in the same way as
 * MyFavorite.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPhoto extends Data
{

    private static final long serialVersionUID = 1L;

    public int totalNum;

    public ArrayList<Photo> photos;

    public MyPhoto()
    {
        super();
        // photos starts as an empty list, so it is non-null before fromJson runs and when the
        // response lacks the key.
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
            // The parsed list replaces the old one instead of extending it.
            photos = JsonBeanHelper.parseList(json, "photos", Photo.class);
        }
        if (json.has("totalNum"))
        {
            totalNum = json.getInt("totalNum");
        }
    }
}
