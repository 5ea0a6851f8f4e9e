/*
 * Holds one record with id, woId, addsofa and content, filled field by field from a JSON object.
 * Each key is copied only if present, so absent keys keep the previous value, which is 0 or null
 * on a fresh instance.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCommentPostsData implements JsonParseable
{
    private static final long serialVersionUID = 1L;

    public int id;
  
    public int woId;
    
    public int addsofa;
    
    public String content;
    
    @Override
    public final JSONObject toJson()
    {
        return null;
    }

    @Override
    public final void fromJson(JSONObject json) throws JSONException
    {
        // Example: {"id": 5, "content": "hi"} sets id to 5 and content to hi, while woId and
        // addsofa stay 0; keys match case-sensitively, so a key spelled woid is skipped.
        if (json.has("id"))
        {
            id = json.getInt("id");
        }
        if (json.has("woId"))
        {
            woId = json.getInt("woId");
        }
        if (json.has("addsofa"))
        {
            addsofa = json.getInt("addsofa");
        }
        if (json.has("content"))
        {
            content = json.getString("content");
        }
    }
}
