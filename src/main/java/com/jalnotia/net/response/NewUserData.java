/*
 * Wraps a single UserInfo under the key "user" and converts it to and from JSON through UserInfo's
 * own toJson and fromJson.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public final class NewUserData  implements JsonParseable {

    private static final long serialVersionUID = 7541246250665460938L;
    
    public UserInfo user;
    
    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (user != null) {
            json.put("user", user.toJson());
        }
        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        if (json.has("user")) {
            this.user = new UserInfo();
            this.user.fromJson(json.getJSONObject("user"));
        }
    }
}
