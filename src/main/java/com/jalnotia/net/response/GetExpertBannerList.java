/*
 * Wraps one GetBannerPicList under the key data on top of the base Data fields. toJson adds the
 * nested object to what Data.toJson built. fromJson reads the Data fields first, then swaps in the
 * parsed GetBannerPicList only if data is present.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.NetJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetExpertBannerList extends Data
{
    private static final long serialVersionUID = 1L;

    public GetBannerPicList data;
    
    /**
     * data is created up front so callers get a default GetBannerPicList when the reply has no
     * data key.
     */
    public GetExpertBannerList()
    {
        data = new GetBannerPicList();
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
            data = (GetBannerPicList) NetJsonUtils.parseObject(json, "data", GetBannerPicList.class);
        }
    }

}
