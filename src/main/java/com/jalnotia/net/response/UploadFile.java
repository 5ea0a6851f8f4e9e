/*
 * Extends the Data response with two image URL strings. toJson starts from Data's JSON object and
 * adds each URL when it is non-null, and fromJson lets Data read its own keys before picking up
 * the URLs.
 */
package com.jalnotia.net.response;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadFile extends Data {
    private static final long serialVersionUID = -8342320064779725611L;

    public String iconUrl;
    public String bigIconUrl;

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        if (iconUrl != null) {
            json.put("iconUrl", iconUrl);
        }

        if (bigIconUrl != null) {
            json.put("bigIconUrl", bigIconUrl);
        }

        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException {
        // A null object is skipped entirely, so the Data fields also stay unchanged.
        if (json != null) {
            super.fromJson(json);
            if (json.has("iconUrl"))
                iconUrl = json.getString("iconUrl");
            if (json.has("bigIconUrl"))
                bigIconUrl = json.getString("bigIconUrl");

        }

    }
}
