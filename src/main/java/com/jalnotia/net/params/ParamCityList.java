/*
 * Paging values for a city list; an untouched instance sends start 0 and num 1000.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamCityList extends AbsParam {
    private static final long serialVersionUID = -6888546105248026930L;
    public int start = 0;
    public int num = 1000;

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("start", start);
        json.put("num", num);
        
        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws JSONException {
        // Null input or missing keys keep the defaults, so a JSON with only "start": 50 yields
        // start 50 and num 1000.
        if (json != null) {
            if (json.has("start"))
                start = json.getInt("start");
            if (json.has("num"))
                num = json.getInt("num");
        }
    }
}
