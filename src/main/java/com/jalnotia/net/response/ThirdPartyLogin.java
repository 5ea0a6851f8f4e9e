/*
 * Wraps the response to a third-party login request. The Data base class reads the object first,
 * then loginUrl is copied from the "loginUrl" key if present, and toJson puts it back only when
 * non-null.
 */
package com.jalnotia.net.response;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartyLogin extends Data {

    private static final long serialVersionUID = -8715595150239761502L;

    /**
     * Null unless the response carried a "loginUrl" key.
     */
    public String loginUrl;

    @Override
    public final void fromJson(JSONObject jsonObject) throws IllegalAccessException,
            InstantiationException, JSONException {

        super.fromJson(jsonObject);

        if (jsonObject.has("loginUrl")) {
            loginUrl = jsonObject.getString("loginUrl");
        }
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = super.toJson();
        if (loginUrl != null) {
            jsonObject.put("loginUrl", loginUrl);
        }
        return jsonObject;

    }
}
