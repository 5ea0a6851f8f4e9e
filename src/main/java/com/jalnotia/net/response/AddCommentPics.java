/*
 * Parses a reply that carries one AddCommentPostsData record under the key data: Data's own
 * fromJson runs first, then the nested record replaces the constructor's default only when data is
 * present. toJson builds no JSON and returns null.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.NetJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCommentPics extends Data
{
    private static final long serialVersionUID = 1L;

    public AddCommentPostsData data;

    public AddCommentPics()
    {
        data = new AddCommentPostsData();
    }

    @Override
    public final JSONObject toJson()
    {
        return null;
    }

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException, JSONException, InstantiationException
    {
        super.fromJson(json);
        if (json.has("data"))
        {
            data = (AddCommentPostsData) NetJsonUtils.parseObject(json, "data", AddCommentPostsData.class);
        }
    }
}
