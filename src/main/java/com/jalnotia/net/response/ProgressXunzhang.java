/*
 * Response envelope whose payload is a pair of counters, ProgressXunzhangData, under "data". The
 * base Data parses the shared fields first.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.NetJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ProgressXunzhang extends Data {

    private static final long serialVersionUID = 1L;
    
    public ProgressXunzhangData data;
    
    public ProgressXunzhang() {
        this.data = new ProgressXunzhangData();
    }

    @Override
    public final JSONObject toJson() {
        return null;
    }

    @Override
    public final void fromJson(JSONObject json) throws JSONException, InstantiationException, IllegalAccessException {
        if (json == null) {
            return;
        }
        super.fromJson(json);
        if (json.has("data")) {
            // The result of NetJsonUtils.parseObject for "data" replaces the instance built in the
            // constructor. When the key is absent, that empty instance stays.
            this.data = (ProgressXunzhangData) NetJsonUtils.parseObject(json, "data", ProgressXunzhangData.class);
        }
    }
}
