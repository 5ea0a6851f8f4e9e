/*
 * Extends the ParamPicId JSON with fWoId, a token string and tId. Both ints are always written,
 * while the token is written only when uuid is non-null.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamShouCangPic extends ParamPicId {

    private static final long serialVersionUID = -2752347702724632935L;
    public int fWoId;

    // sent under the "token" key
    public String uuid;

    public int tId;

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject data = super.toJson();
        data.put("fWoId", fWoId);
        if (uuid != null) {
            data.put("token", uuid);
        }
        data.put("tId", tId);
        return data;
    }

    @Override
    public final void fromJson(JSONObject jo) throws JSONException {
        super.fromJson(jo);
        if (jo.has("fWoId")) {
            fWoId = jo.getInt("fWoId");
        }
        // The input key is "token", mirroring toJson, so a round trip keeps uuid.
        if (jo.has("token")) {
            uuid = jo.getString("token");
        }
        if (jo.has("tId")) {
            tId = jo.getInt("tId");
        }
    }

}
