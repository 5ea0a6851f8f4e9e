/*
 * Page of Friend entries with a total count, mapped to and from JSON on top of Data's keys.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFriends extends Data
{
    private static final long serialVersionUID = 1L;
    public int totalNum;
    public ArrayList<Friend> friends;

    public MyFriends()
    {
        super();
        // Starting with an empty list means a response without "friends" still leaves a usable,
        // non-null list.
        friends = new ArrayList();
    }

    @Override
    public final JSONObject toJson() throws JSONException
    {
        JSONObject json = super.toJson();
        if (friends != null)
        {
            json.put("friends", JsonBeanHelper.toJsonArray(friends));
        }
        json.put("totalNum", totalNum);
        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException
    {
        super.fromJson(json);
        if (json.has("friends"))
        {
            friends = JsonBeanHelper.parseList(json, "friends", Friend.class);
        }
        if (json.has("totalNum"))
        {
            // totalNum comes straight from the response and is not checked against friends.size().
            totalNum = json.getInt("totalNum");
        }
    }
}
