/*
 * Response wrapper for a chat peer's account: after the base Data parsing, the "data" object is
 * parsed by JsonBeanHelper into a GetChatAccountData.
 */
package com.jalnotia.net.response.sixin;

import com.jalnotia.net.response.Data;
import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class GetChatAccount extends Data {

    private static final long serialVersionUID = 1L;
    public GetChatAccountData data = new GetChatAccountData();

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException,
            InstantiationException, JSONException {
        super.fromJson(json);
        // When "data" is absent the preset empty GetChatAccountData is kept.
        if (json.has("data")) {
            data = (GetChatAccountData) JsonBeanHelper.parseObject(json, "data",
                    GetChatAccountData.class);
        }
    }

}
