/*
 * Request parameter for one gate (quiz level), carrying the gate id and an optional token on top
 * of ParamUserId's user fields, written to JSON and read back.
 */
package com.jalnotia.net.params.gate;

import com.jalnotia.net.params.ParamUserId;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A gate (quiz level) of a signed-in user: woId, token and gateId.
 */
public class ParamGateId extends ParamUserId {

    private static final long serialVersionUID = 1L;

    /**
     * gateId is always written to JSON, so an unset value goes out as 0.
     */
    public int gateId;
    public String token;

    @Override
    public JSONObject toJson() throws JSONException {
        // Starts from the parent's JSON, so the user fields are included before the gate fields
        // are added.
        JSONObject json = super.toJson();
        json.put("gateId", gateId);
        if (token != null) {
            json.put("token", token);
        }
        return json;
    }

    @Override
    public void fromJson(JSONObject json) throws JSONException {
        super.fromJson(json);
        // A missing key leaves the current field value as it is instead of resetting it.
        if (json.has("gateId")) {
            gateId = json.getInt("gateId");
        }
        if (json.has("token")) {
            token = json.getString("token");
        }
    }
}
