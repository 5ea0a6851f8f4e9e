/*
 * Extends the ParamUserId JSON with tId and thirdType. toJson always adds both to the object the
 * superclass builds. fromJson lets the superclass read first, then takes each of the two keys only
 * if it is present.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamRelieveBind extends ParamUserId {

    private static final long serialVersionUID = 3916244615467246577L;
    
    public int tId;
    
    public int thirdType;

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject data = super.toJson();
        data.put("tId", tId);
        data.put("thirdType", thirdType);
        return data;
    }

    @Override
    public final void fromJson(JSONObject jo) throws JSONException {
        super.fromJson(jo);
        if(jo.has("tId")){
            tId = jo.getInt("tId");
        }
        if(jo.has("thirdType")){
            thirdType = jo.getInt("thirdType");
        }
    }

}
