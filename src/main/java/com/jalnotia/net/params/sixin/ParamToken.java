/*
 * Base parameter for requests made on behalf of the signed-in user: a token and a user id named
 * tId, written to JSON and read back.
 */
package com.jalnotia.net.params.sixin;

import com.jalnotia.net.params.AbsParam;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's token and tId, the base of requests that act for that user.
 */
public class ParamToken extends AbsParam {

    private static final long serialVersionUID = 1L;

    public String token;
    public int tId;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // The token key is omitted when the token is null, while tId is always written, so 0 is
        // sent when it is unset.
        if (token != null) {
            json.put("token", token);
        }
        json.put("tId", tId);
        return json;
    }

    @Override
    public void fromJson(JSONObject json) throws JSONException {
        // Keys absent from the JSON leave the matching field unchanged.
        if (json.has("token")) {
            token = json.getString("token");
        }
        if (json.has("tId")) {
            tId = json.getInt("tId");
        }
    }
}
