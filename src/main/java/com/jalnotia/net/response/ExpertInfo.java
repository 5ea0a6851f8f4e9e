/*
 * Wraps one ExpertInfoData under the key data on top of the base Data fields and converts in both
 * directions. toJson adds the nested record to the object built by Data.toJson. fromJson lets Data
 * read first, then replaces data only when the key exists.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.NetJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpertInfo extends Data
{
    private static final long serialVersionUID = 1L;

    public ExpertInfoData data;

    /**
     * The default record keeps data non-null when a reply has no data key.
     */
    public ExpertInfo()
    {
        data = new ExpertInfoData();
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
            data = (ExpertInfoData) NetJsonUtils.parseObject(json, "data", ExpertInfoData.class);
        }
    }
}
