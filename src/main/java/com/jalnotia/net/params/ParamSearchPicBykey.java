/*
 * Extends the ParamOffset request parameters with an optional search key, converted to and from
 * JSON.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamSearchPicBykey extends ParamOffset {

	private static final long serialVersionUID = 1L;
	public String key;
    @Override
    public final JSONObject toJson() throws JSONException {
        // Starts from the parent's JSON so the offset fields and key end up in one object.
        JSONObject json = super.toJson();

        if (null != key) {
            json.put("key", key);
        }

        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws JSONException {
        // The parent reads its offset fields first; an absent "key" leaves key unchanged.
        super.fromJson(json);

        if (json.has("key")) {
            key = json.getString("key");
        }
    }
}
