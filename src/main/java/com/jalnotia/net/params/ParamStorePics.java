/*
 * Converts start, num and storeId to and from an org.json object. toJson writes all three
 * unconditionally, and fromJson skips missing keys so their current values stay.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamStorePics extends AbsParam {

    private static final long serialVersionUID = -6888546105248026930L;

    public int start;
    public int num;
    public int storeId;

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject data = new JSONObject();
        // Unset ints go out as 0; for example, a fresh instance yields
        // {"start":0,"num":0,"storeId":0}.
        data.put("start", start);
        data.put("num", num);
        data.put("storeId", storeId);
        return data;
    }

    @Override
    public final void fromJson(JSONObject jo) throws JSONException {
        if (jo == null) {
            return;
        }
        if (jo.has("start")) {
            start = jo.getInt("start");
        }
        if (jo.has("num")) {
            num = jo.getInt("num");
        }
        if (jo.has("storeId")) {
            storeId = jo.getInt("storeId");
        }
    }

}
