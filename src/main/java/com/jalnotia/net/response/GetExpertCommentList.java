/*
 * Wraps a GetExpertCommentData under the key data, so the comment list sits one level below the
 * base Data fields. Data.toJson and Data.fromJson handle the outer object, and the nested record
 * goes through its own toJson or NetJsonUtils.parseObject.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.NetJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetExpertCommentList extends Data
{
    private static final long serialVersionUID = 1L;
    
    public GetExpertCommentData data;
    public GetExpertCommentList()
    {
        data = new GetExpertCommentData();
    }
    
    @Override
    public final JSONObject toJson() throws JSONException
    {
        JSONObject json = super.toJson();
        if (data != null)
        {
            json.put("data", data.toJson());
        }
        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException, JSONException,
            InstantiationException
    {
        // Data reads its fields before data is replaced, and data keeps its default record when
        // the key is missing.
        super.fromJson(json);
        if (json.has("data"))
        {
            data = (GetExpertCommentData) NetJsonUtils.parseObject(json, "data",
                    GetExpertCommentData.class);
        }
    }
}
