/*
 * Parses a reply whose AddCommentPostsData record sits under the key comment rather than data.
 * Data's fromJson runs first, and the constructor's default record stays in place when comment is
 * absent. toJson returns null, so this type produces no JSON of its own.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.NetJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCommentPosts extends Data
{
    private static final long serialVersionUID = 1L;

    public AddCommentPostsData comment;

    public AddCommentPosts()
    {
        comment = new AddCommentPostsData();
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
        if (json.has("comment"))
        {
            comment = (AddCommentPostsData) NetJsonUtils.parseObject(json, "comment", AddCommentPostsData.class);
        }
    }
}
