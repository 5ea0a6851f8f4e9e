/*
 * Holds a list of ThirdAccountList entries under "friends", mapped to and from JSON on top of
 * Data.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyThirdAccountFriends extends Data
{
    private static final long serialVersionUID = 1L;
    public ArrayList<ThirdAccountList> friends;

    /**
     * Unlike MyFriends, friends is not initialized here. It stays null until a response carries
     * "friends", so callers must check it.
     */
    public MyThirdAccountFriends()
    {
        super();
    }

    @Override
    public final JSONObject toJson() throws JSONException
    {
        JSONObject json = super.toJson();
        // The null check skips the key entirely when no list has been parsed or set.
        if (friends != null)
        {
            json.put("friends", JsonBeanHelper.toJsonArray(friends));
        }
        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException
    {
        super.fromJson(json);
        if (json.has("friends"))
        {
            friends = JsonBeanHelper.parseList(json, "friends", ThirdAccountList.class);
        }
    }
}
