/*
 * Wraps a UserGroupsData payload under the "data" key on top of the base Data response. The base
 * keys are handled by Data and the payload by UserGroupsData.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class UserGroups extends Data {

    private static final long serialVersionUID = 1L;

    /**
     * Starts as an empty payload, so toJson writes a "data" object even when no parse has supplied
     * one.
     */
    public UserGroupsData data = new UserGroupsData();

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        if (data != null) {
            json.put("data", data.toJson());
        }
        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException {
        super.fromJson(json);

        if (json.has("data")) {
            data = (UserGroupsData) JsonBeanHelper.parseBean(json, "data", UserGroupsData.class);
        }

    }

}
