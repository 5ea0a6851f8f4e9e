/*
 * Wraps the response to a third-party bind request. After the Data base class reads the object,
 * bindUrl is taken from the "bindUrl" key when present, and toJson writes it back only when
 * non-null.
 */
package com.jalnotia.net.response;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartyBind extends Data {

    private static final long serialVersionUID = -8715595150239761502L;

    /**
     * Null unless the response carried a "bindUrl" key.
     */
    public String bindUrl;

    @Override
    public final void fromJson(JSONObject jsonObject) throws IllegalAccessException,
            InstantiationException, JSONException {

        super.fromJson(jsonObject);

        if (jsonObject.has("bindUrl")) {
            bindUrl = jsonObject.getString("bindUrl");
        }
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = super.toJson();
        if (bindUrl != null) {
            jsonObject.put("bindUrl", bindUrl);
        }
        return jsonObject;

    }
}
