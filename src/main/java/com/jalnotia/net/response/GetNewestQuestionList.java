/*
 * Wraps one GetNewestQuestionData under data, so the questions sit at data.list below the base
 * Data fields. toJson appends the nested record to the object from Data.toJson, and fromJson reads
 * Data first, then replaces data when present.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.NetJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetNewestQuestionList extends Data
{
    private static final long serialVersionUID = 1L;

    public GetNewestQuestionData data;

    /**
     * The default record keeps data non-null when a reply lacks data.
     */
    public GetNewestQuestionList()
    {
        data = new GetNewestQuestionData();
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
        super.fromJson(json);
        if (json.has("data"))
        {
            data = (GetNewestQuestionData) NetJsonUtils.parseObject(json, "data", GetNewestQuestionData.class);
        }
    }
}
