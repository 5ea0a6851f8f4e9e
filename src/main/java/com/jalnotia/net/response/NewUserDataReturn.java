/*
 * Response envelope in which Data handles the shared fields and a NewUserData payload sits under
 * the "data" key, in both directions.
 */
package com.jalnotia.net.response;

import org.json.JSONException;
import org.json.JSONObject;

public final class NewUserDataReturn extends Data {

    private static final long serialVersionUID = 7541246250665460938L;
    
    public NewUserData data;
    
    /**
     * The payload is created up front so fromJson can fill it in place instead of building and
     * assigning a new object.
     */
    public NewUserDataReturn() {
        this.data = new NewUserData();
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        // Starts from the parent's JSON, so the envelope keys and "data" end up in one object.
        JSONObject json = super.toJson();
        if (this.data != null) {
            json.put("data", this.data.toJson());
        }
        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws JSONException, InstantiationException, IllegalAccessException {
        if (json == null) {
            return;
        }
        // The parent parses first, and then only the "data" key is read into the existing payload.
        super.fromJson(json);
        if (json.has("data")) {
            this.data.fromJson(json.getJSONObject("data"));
        }
    }
}
