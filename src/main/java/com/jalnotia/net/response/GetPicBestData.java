/*
 * Wraps a GetPicList under the key data on top of the base Data fields. toJson adds data to the
 * object from Data.toJson. fromJson lets Data read first, then parses data with
 * NetJsonUtils.parseObject only if the key is present.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.NetJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPicBestData extends Data
{
    private static final long serialVersionUID = 1L;

    public GetPicList data;
    /**
     * The constructor's GetPicList keeps data non-null when the key is absent.
     */
    public GetPicBestData()
    {
        data = new GetPicList();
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
            data = (GetPicList) NetJsonUtils.parseObject(json, "data", GetPicList.class);
        }
    }
}
