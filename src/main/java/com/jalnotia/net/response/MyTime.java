/*
 * Wraps one MyTimeData object under the key "data", after the keys handled by Data.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTime extends Data
{
    private static final long serialVersionUID = 1L;

    public MyTimeData data;

    public MyTime()
    {
        super();
        // data starts as an empty MyTimeData, so it is non-null even when the response has no
        // "data" key.
        data = new MyTimeData();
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
    public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException
    {
        super.fromJson(json);
        if (json.has("data"))
        {
            // A key that is present replaces data with a newly parsed object.
            data = (MyTimeData) JsonBeanHelper.parseObject(json, "data", MyTimeData.class);
        }
    }
}
