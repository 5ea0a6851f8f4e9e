/*
 * Maps a set of login fields to and from an org.json object. toJson writes all six fields with no
 * checks. The string defaults are empty strings, so those keys are present unless a field is set
 * to null, in which case org.json drops the key.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamThirdLogin extends AbsParam {

    private static final long serialVersionUID = 1L;

    public String thirdUId;

    public String token = "";

    public String expiresTime = "";

    public String thirdUName = "";

    public String thirdUIcon = "";
    
    /**
     * Defaults to 1 and is written by toJson. fromJson does not read a createChat key, so this
     * field keeps its value across fromJson.
     */
    public int createChat = 1;

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject data = new JSONObject();
        data.put("thirdUId", thirdUId);
        data.put("token", token);
        data.put("expiresTime", expiresTime);
        data.put("thirdUName", thirdUName);
        data.put("thirdUIcon", thirdUIcon);
        data.put("createChat", createChat);
        return data;
    }

    @Override
    public final void fromJson(JSONObject jo) throws JSONException {
        if (jo == null) {
            return;
        }
        if (jo.has("thirdUId")) {
            thirdUId = jo.getString("thirdUId");
        }
        if (jo.has("token")) {
            token = jo.getString("token");
        }
        if (jo.has("expiresTime")) {
            expiresTime= jo.getString("expiresTime");
        }
        if (jo.has("thirdUName")) {
            thirdUName= jo.getString("thirdUName");
        }
        if (jo.has("thirdUIcon")) {
            thirdUIcon= jo.getString("thirdUIcon");
        }
    }

}
