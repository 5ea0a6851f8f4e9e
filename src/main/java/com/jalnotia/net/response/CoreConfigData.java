/*
 * Wraps one nested CurrentCoreData read from the key uscore. The constructor supplies a default
 * CurrentCoreData, so uscore is non-null when the key is absent; toJson returns null through a
 * local variable.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.NetJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CoreConfigData implements JsonParseable
{
    private static final long serialVersionUID = 1L;
    
    public CurrentCoreData uscore;

    public CoreConfigData()
    {
        uscore = new CurrentCoreData();
    }
    
    @Override
    public final JSONObject toJson()
    {
        JSONObject json = null;
        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException, JSONException, InstantiationException
    {
        // The parsed object replaces the constructor's instance instead of being merged into it.
        if (json.has("uscore"))
        {
            uscore = (CurrentCoreData) NetJsonUtils.parseObject(json, "uscore", CurrentCoreData.class);
        }
    }

}
