/*
 * Wraps one MobileLogin record under the key data on top of the base Data fields. toJson adds the
 * record's own JSON to the object built by Data.toJson. fromJson reads Data first, then replaces
 * the record only when data is present.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.NetJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户登陆
 */
public class MobileLoginData extends Data
{
    private static final long serialVersionUID = 1L;
    
    public MobileLogin data;
    /**
     * The constructor's MobileLogin keeps data non-null when the reply has no data key.
     */
    public MobileLoginData()
    {
        data = new MobileLogin();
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
            data = (MobileLogin) NetJsonUtils.parseObject(json, "data", MobileLogin.class);
        }
    }
  
 
}
