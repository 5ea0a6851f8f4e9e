/*
 * Wraps a GetExpertData under data, nesting the outer Data fields, then data, then list and
 * totalnum. toJson builds on Data.toJson, and fromJson lets Data read first before replacing data
 * when the key is present.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.NetJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetExpertList extends Data
{
    private static final long serialVersionUID = 1L;

    public GetExpertData data;
    /**
     * A default GetExpertData keeps data non-null when the reply omits data.
     */
    public GetExpertList()
    {
        data = new GetExpertData();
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
            data = (GetExpertData) NetJsonUtils.parseObject(json, "data", GetExpertData.class);
        }
    }
}
