/*
 * Extends the ParamPicId JSON with four int fields. platform, topicId and giftId are always
 * written to the superclass object, 0 when unset. fromJson reads each key only when present, after
 * the superclass has read its own.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamShareTimes extends ParamPicId {

    private static final long serialVersionUID = 1L;

    public int platform;

    public int topicId;

    public int giftId;

    public int eggsId;

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject data = super.toJson();
        data.put("platform", platform);
        data.put("topicId", topicId);
        data.put("giftId", giftId);
        // An eggsId of 0 or below is left out entirely.
        if (eggsId > 0) {
            data.put("eggsId", eggsId);
        }
        return data;
    }

    @Override
    public final void fromJson(JSONObject jo) throws JSONException {
        super.fromJson(jo);
        if (jo.has("platform")) {
            platform = jo.getInt("platform");
        }
        if (jo.has("topicId")) {
            topicId = jo.getInt("topicId");
        }
        if (jo.has("giftId")) {
            giftId = jo.getInt("giftId");
        }
        if (jo.has("eggsId")) {
            eggsId = jo.getInt("eggsId");
        }
    }

}
