/*
 * Carries a woName and password pair and copies it to and from an org.json object, leaving null
 * fields out on output and keeping current values for keys missing on input.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParamRegister extends AbsParam {

    private static final long serialVersionUID = 1L;

    public String woName;
    public String password;

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject data = new JSONObject();
        if (woName != null) {
            data.put("woName", woName);
        }
        if (password != null) {
            data.put("password", password);
        }
        return data;
    }

    @Override
    public final void fromJson(JSONObject jo) throws JSONException {
        // Null input is ignored, so both fields keep their previous values.
        if (jo == null) {
            return;
        }
        if (jo.has("woName")) {
            woName = jo.getString("woName");
        }
        if (jo.has("password")) {
            password = jo.getString("password");
        }
    }

}
